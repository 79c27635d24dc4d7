/*
 * Fills the four view fields of the list header's Holder from the source and nulls them on unbind;
 * only allCategoriesLabel is cast to TextView, the others stay plain Views.
 */
package com.valvilio.shopping.search.filter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RankingCategorySelectActivityAB$Holder$$ViewBinder<T extends RankingCategorySelectActivityAB.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs a numeric id with a label naming the Holder field that receives the
    // result.
    view = finder.a(source, 2131690135, "field 'allCategoriesButton'");
    target.allCategoriesButton = view;
    view = finder.a(source, 2131690137, "field 'allCategoriesLabel'");
    target.allCategoriesLabel = (TextView) ButterKnife.Finder.a((View) view);
    view = finder.a(source, 2131690138, "field 'allCategoriesCheck'");
    target.allCategoriesCheck = view;
    view = finder.a(source, 2131690142, "field 'bottomEdge'");
    target.bottomEdge = view;
  }

  @Override public void unbind(T target) {
    target.allCategoriesButton = null;
    target.allCategoriesLabel = null;
    target.allCategoriesCheck = null;
    target.bottomEdge = null;
  }
}
