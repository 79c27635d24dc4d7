/*
 * Abstract binding that holds final references to the views of a product comparison screen and two
 * bindable variables: a hasData flag and a ProductComparisonViewModel. A subclass passes the
 * inflated views into the constructor and implements both setters. The getters here read the
 * m-prefixed fields directly, so they see a new value as soon as a setter assigns it, before any
 * rebind runs.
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
import com.valvilio.shopping.search.comparison.ProductComparisonViewModel;

public abstract class ActivityPrductComparisonBinding extends ViewDataBinding {

  /**
   * Public and writable. Assigning it directly instead of through setHasData sets no dirty bit in
   * the implementation, so the title text keeps its old visibility.
   */
  @Bindable
  public boolean mHasData;

  /**
   * Null until setViewModel is called, and getViewModel returns it as is.
   */
  @Bindable
  public ProductComparisonViewModel mViewModel;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ComposeView composeFooter;

  @NonNull
  public final ComposeView composeBottom;

  @NonNull
  public final ComposeView composeMiddle;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComposeView composeTop;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Each view argument is stored once in a final field. _localFieldCount tells the base class how
   * many observable slots a subclass may register.
   */
  public ActivityPrductComparisonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinatorLayout, ComposeView composeFooter,
      ComposeView composeBottom, ComposeView composeMiddle, View spacer, TextView titleText,
      RecyclerView recyclerView, ComposeView composeTop, ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.composeFooter = composeFooter;
    this.composeBottom = composeBottom;
    this.composeMiddle = composeMiddle;
    this.spacer = spacer;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.composeTop = composeTop;
    this.contentLayout = contentLayout;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setHasData(boolean hasData);

  public boolean getHasData() {
    return mHasData;
  }

  public abstract void setViewModel(@Nullable ProductComparisonViewModel viewModel);

  @Nullable
  public ProductComparisonViewModel getViewModel() {
    return mViewModel;
  }

}
