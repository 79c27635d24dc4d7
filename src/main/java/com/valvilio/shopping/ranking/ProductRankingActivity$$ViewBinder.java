/*
 * Connects the ranking screen's views to fields of a ProductRankingActivity. The list, the swipe
 * container and the empty-view text are looked up in the source by resource id and stored on the
 * target, and unbind clears them again. Tapping a list row opens the product details screen and
 * passes the tapped row's item under the searchResult extra.
 */
package com.valvilio.shopping.ranking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.CustomGridView;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;
import com.valvilio.shopping.productdetail.ProductDetailsActivity;

import jp.co.valvilio.api.globalmall.model.ItemSearchDocs;

public class ProductRankingActivity$$ViewBinder<T extends ProductRankingActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view = (View) finder.a(source, R.id.ranking_list, "field 'mGridView' and method 'gridViewItemClicked'");
    target.gridView = (CustomGridView) ButterKnife.Finder.a(view);
    ((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        ProductRankingActivity activity = target;
        // Positions at or beyond the adapter's item count start nothing, so only rows backed by
        // loaded data open details.
        if (position < activity.adapter.getCount()) {
          Intent intent = new Intent(activity.context, ProductDetailsActivity.class);
          intent.putExtra("searchResult", (ItemSearchDocs) parent.getItemAtPosition(position));
          activity.startActivity(intent);
        }
      }
    });
    target.swipeLayout = (CustomSwipeRefreshLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.swipe_container, "field 'mSwipeLayout'"));
    target.emptyView = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.empty_view, "field 'mEmptyView'"));
  }

  @Override
  public void unbind(T target) {
    // Nulling the three fields drops the activity's references to the bound layout's views.
    target.gridView = null;
    target.swipeLayout = null;
    target.emptyView = null;
  }
}
