/*
 * Binds RecommendationsView's see-all button, arrow and grid view from the given source and clears
 * all three on unbind. The see-all button also gets a click handler that starts
 * RecommendationActivity for the view's current shopItem.
 */
package com.valvilio.shopping.productdetail.recommendations;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvilio.shopping.R;
import com.valvilio.shopping.recommendations.RecommendationActivity;

public class RecommendationsView$$ViewBinder<T extends RecommendationsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, R.id.recommendation_see_all_btn, "field 'mButtonSeeAll' and method 'seeAllViewOnClicked'");
    target.seeAllButton = view;
    // The debouncing listener from ButterKnife ignores rapid repeat taps. shopItem is read when
    // the tap happens, so setItem must have been called before any tap on the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        RecommendationsView recommendationsView = target;
        Intent intent = new Intent(recommendationsView.getContext(), RecommendationActivity.class);
        // Passes the item and shop ids so the recommendation screen can load the full list for the
        // same product.
        intent.putExtra(RecommendationActivity.EXTRA_ITEM_ID, recommendationsView.shopItem.getItemId());
        intent.putExtra(RecommendationActivity.EXTRA_SHOP_ID, recommendationsView.shopItem.getShopId());
        recommendationsView.getContext().startActivity(intent);
      }
    });
    target.arrow = (View) finder.a(source, R.id.recommendation_arrow, "field 'mArrow'");
    target.gridView = (GridView) ButterKnife.Finder.a((View) finder.a(source, R.id.recommendations_gridview, "field 'mGridView'"));
  }

  @Override public void unbind(T target) {
    // Clearing the fields keeps the view from holding the inflated children after unbinding.
    target.seeAllButton = null;
    target.arrow = null;
    target.gridView = null;
  }
}
