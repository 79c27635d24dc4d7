/*
 * Holds the three views of a review list layout (an empty-state text, a list and a swipe-refresh
 * container) and one bindable boolean, mHasData. Writing the value is left to the subclass's
 * setHasData. getHasData returns the stored field, which is false until it is set.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;

public abstract class FragmentReviewListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @Bindable
  public boolean mHasData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RakutenSwipeRefreshLayout swipeRefreshLayout;

  public FragmentReviewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, RecyclerView recyclerView, RakutenSwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setHasData(boolean HasData);

  public boolean getHasData() {
    return mHasData;
  }
}
