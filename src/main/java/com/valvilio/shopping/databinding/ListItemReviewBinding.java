/*
 * Exposes a review row's three text views and two rating bars, and holds the review item view
 * model shown in them. Unlike the inflating bindings, this one is created with bind on a view that
 * already exists. The one-argument form supplies the default component and delegates to the
 * deprecated form, which hands the view and the review list item layout id to the library and
 * returns the result. The subclass implements setItemViewModel.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.review.ReviewItemViewModel;
import com.valvilio.shopping.R;

public abstract class ListItemReviewBinding extends ViewDataBinding {

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final RatingBar shopRatingBar;

  @NonNull
  public final RatingBar productRatingBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  /**
   * Null until a model is set. Set it through setItemViewModel so the binding is marked dirty.
   */
  @Bindable
  public ReviewItemViewModel mItemViewModel;

  public ListItemReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView reviewText, RatingBar shopRatingBar, RatingBar productRatingBar, TextView titleText,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reviewText = reviewText;
    this.shopRatingBar = shopRatingBar;
    this.productRatingBar = productRatingBar;
    this.titleText = titleText;
    this.nameText = nameText;
  }

  public abstract void setItemViewModel(@Nullable ReviewItemViewModel itemViewModel);

  @Nullable
  public ReviewItemViewModel getItemViewModel() {
    return mItemViewModel;
  }

  /**
   * The view passed in must be the root of an already inflated review list item.
   */
  public static ListItemReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's generic binding is cast to this type, so the view has to come from the
    // list_item_review layout.
    return (ListItemReviewBinding)ViewDataBinding.bind(component, view, R.layout.list_item_review);
  }
}
