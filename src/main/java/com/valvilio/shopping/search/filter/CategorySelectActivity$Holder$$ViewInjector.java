/*
 * Binds the header row's views to the eleven fields of CategorySelectActivity.Holder and clears
 * them again. Holder's constructor runs this injection through ButterKnife, and the activity then
 * reads these fields to set visibility, text and click handlers.
 */
package com.valvilio.shopping.search.filter;

import android.view.View;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

public class CategorySelectActivity$Holder$$ViewInjector<T extends CategorySelectActivity.Holder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is made against source, the inflated header view. The four TextView fields
   * (backToLabel, both allInThisCategory labels and allCategoriesLabel) are assigned through
   * ButterKnife.Finder.a, and every plain View field takes the lookup result directly. The order
   * of the lookups does not matter, because each one writes a different field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.a(source, R.id.back_to_label, "field 'backToLabel'");
    target.backToLabel = ButterKnife.Finder.a(view);
    view = finder.a(source, R.id.back_to_button, "field 'backToButton'");
    target.backToButton = view;
    view = finder.a(source, R.id.all_in_this_category_label, "field 'allInThisCategoryLabel'");
    target.allInThisCategoryLabel = ButterKnife.Finder.a(view);
    view = finder.a(source, R.id.all_in_this_category_count_label, "field 'allInThisCategoryCountLabel'");
    target.allInThisCategoryCountLabel = ButterKnife.Finder.a(view);
    view = finder.a(source, R.id.all_in_this_category_check, "field 'allInThisCategoryCheck'");
    target.allInThisCategoryCheck = view;
    view = finder.a(source, R.id.all_in_this_category_button, "field 'allInThisCategoryButton'");
    target.allInThisCategoryButton = view;
    view = finder.a(source, R.id.all_categories_button, "field 'allCategoriesButton'");
    target.allCategoriesButton = view;
    view = finder.a(source, R.id.all_categories_label, "field 'allCategoriesLabel'");
    target.allCategoriesLabel = ButterKnife.Finder.a(view);
    view = finder.a(source, R.id.all_categories_check, "field 'allCategoriesCheck'");
    target.allCategoriesCheck = view;
    view = finder.a(source, R.id.all_categories_arrow, "field 'allCategoriesArrow'");
    target.allCategoriesArrow = view;
    view = finder.a(source, R.id.bottom_edge, "field 'bottomEdge'");
    target.bottomEdge = view;
  }

  /**
   * Nulls exactly the eleven fields that inject sets, so a holder that is reset keeps no
   * references to its header views.
   */
  @Override public void reset(T target) {
    target.backToLabel = null;
    target.backToButton = null;
    target.allInThisCategoryLabel = null;
    target.allInThisCategoryCountLabel = null;
    target.allInThisCategoryCheck = null;
    target.allInThisCategoryButton = null;
    target.allCategoriesButton = null;
    target.allCategoriesLabel = null;
    target.allCategoriesCheck = null;
    target.allCategoriesArrow = null;
    target.bottomEdge = null;
  }
}
