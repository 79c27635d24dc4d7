/*
 * Fills the footer holder's label, count label and check mark, plus the button view that takes the
 * whole-category click. Holder's constructor reaches this binder through ButterKnife.bind on the
 * inflated footer. Unbind sets every field to null. No click handler is wired here, because the
 * activity attaches the button's listener itself.
 */
package com.valvilio.shopping.search.filter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

public class CategorySelectActivityAB$Holder$$ViewBinder<T extends CategorySelectActivityAB.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, R.id.all_in_this_category_label, "field 'allInThisCategoryLabel'");
    target.allInThisCategoryLabel = (TextView) ButterKnife.Finder.a(view);
    view = (View) finder.a(source, R.id.all_in_this_category_count_label, "field 'allInThisCategoryCountLabel'");
    target.allInThisCategoryCountLabel = (TextView) ButterKnife.Finder.a(view);
    view = (View) finder.a(source, R.id.all_in_this_category_check, "field 'allInThisCategoryCheck'");
    target.allInThisCategoryCheck = view;
    view = (View) finder.a(source, R.id.include_all_categories_button, "field 'allInThisCategoryButton'");
    target.allInThisCategoryButton = view;
  }

  @Override public void unbind(T target) {
    target.allInThisCategoryLabel = null;
    target.allInThisCategoryCountLabel = null;
    target.allInThisCategoryCheck = null;
    target.allInThisCategoryButton = null;
  }
}
