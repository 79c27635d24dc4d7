/*
 * Abstract binding for a search result list screen. It holds final references to its app bar,
 * list, swipe-refresh container, status text, Compose slots, header and footer views and progress
 * bar, plus bindable hasData and SearchResultViewModel variables. A subclass supplies the views
 * through the constructor and implements setters that mark bits dirty and schedule a rebind. The
 * getters read the fields directly, so they return a new value before that rebind has run.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;
import com.valvilio.shopping.home.WebViewProgressBar;
import com.valvilio.shopping.search.result.SearchResultViewModel;

public abstract class FragmentSearchListBinding extends ViewDataBinding {

  /**
   * Public and writable. A direct assignment bypasses setHasData, so statusText and composeBottom
   * keep their old visibility until some other change triggers a pass.
   */
  @Bindable
  public boolean mHasData;

  /**
   * Nullable. The implementation reads its showLoadingIndicator LiveData during binding, and it
   * stays null until setViewModel is called.
   */
  @Bindable
  public SearchResultViewModel mViewModel;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View headerView;

  @NonNull
  public final View footerView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RakutenSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ComposeView composeTop;

  @NonNull
  public final ComposeView composeMiddle;

  @NonNull
  public final ComposeView composeBottom;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final WebViewProgressBar progressBar;

  /**
   * Views are stored once in final fields. _localFieldCount tells the base class how many
   * observable slots the subclass may register; the implementation passes 1.
   */
  public FragmentSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinatorLayout, View headerView, View footerView,
      TextView statusText, RecyclerView recyclerView, RakutenSwipeRefreshLayout swipeRefresh,
      ComposeView composeTop, ComposeView composeMiddle, ComposeView composeBottom,
      ConstraintLayout contentLayout, WebViewProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.headerView = headerView;
    this.footerView = footerView;
    this.statusText = statusText;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.composeTop = composeTop;
    this.composeMiddle = composeMiddle;
    this.composeBottom = composeBottom;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
  }

  /**
   * The implementation sets dirty bit 0x2, notifies property id 13 and requests a rebind. This
   * updates statusText and composeBottom but does not re-read the loading indicator.
   */
  public abstract void setHasData(boolean hasData);

  public boolean getHasData() {
    return mHasData;
  }

  public abstract void setViewModel(@Nullable SearchResultViewModel viewModel);

  @Nullable
  public SearchResultViewModel getViewModel() {
    return mViewModel;
  }

}
