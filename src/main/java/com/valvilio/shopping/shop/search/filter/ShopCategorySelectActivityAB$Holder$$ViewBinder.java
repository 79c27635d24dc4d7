/*
 * Binds the "all in this category" footer row to the activity's Holder: the label, the count
 * label, the check view and the tappable button area. The views are looked up by ID in the source.
 * The check and the button stay plain Views, because only their visibility and click listener are
 * used.
 */
package com.valvilio.shopping.shop.search.filter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ShopCategorySelectActivityAB$Holder$$ViewBinder<T extends ShopCategorySelectActivityAB.Holder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689811, "field 'allInThisCategoryLabel'");
    target.allInThisCategoryLabel = (TextView) ButterKnife.Finder.a(view);
    view = finder.findRequiredView(source, 2131689812, "field 'allInThisCategoryCountLabel'");
    target.allInThisCategoryCountLabel = (TextView) ButterKnife.Finder.a(view);
    view = finder.findRequiredView(source, 2131689813, "field 'allInThisCategoryCheck'");
    target.allInThisCategoryCheck = view;
    view = finder.findRequiredView(source, 2131689810, "field 'allInThisCategoryButton'");
    target.allInThisCategoryButton = view;
  }

  /**
   * unbind clears all four references.
   */
  @Override public void unbind(T target) {
    target.allInThisCategoryLabel = null;
    target.allInThisCategoryCountLabel = null;
    target.allInThisCategoryCheck = null;
    target.allInThisCategoryButton = null;
  }
}
