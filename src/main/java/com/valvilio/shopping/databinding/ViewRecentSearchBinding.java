/*
 * Abstract binding for the recent-search layout that exposes its RecyclerView and the current
 * RecentSearchViewModel. The subclass implements setViewModel and keeps mViewModel in step with
 * it. getViewModel only reads that field, which stays null until a view model is set.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.search.recent.RecentSearchViewModel;

abstract public class ViewRecentSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public RecentSearchViewModel mViewModel;

  public ViewRecentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable RecentSearchViewModel viewModel);

  @Nullable
  public RecentSearchViewModel getViewModel() {
    return mViewModel;
  }
}
