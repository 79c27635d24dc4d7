/*
 * Base binding for a horizontal add-on item row. It holds the row's views and an included
 * age-restriction mask binding as final fields, plus three bindable values (age restriction, age
 * verification and the add-on item) that a subclass sets through the abstract setters. The two
 * static `inflate` methods build it from the `add_on_sub_item_horizontal` layout, and the shorter
 * one passes the default component to the longer one.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse;
import com.valvilio.shopping.R;

public abstract class AddOnSubItemHorizontalBinding extends ViewDataBinding {
  /**
   * All three bindable fields start null and change only through the subclass setters; the getters
   * return the stored reference.
   */
  @Bindable
  public Boolean mIsAgeRestriction;

  @Bindable
  public Boolean mAgeVerification;

  @Bindable
  public AddOnBulkGetResponse.ShopAddonItem.AddonItem mAddOnItem;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * This is a binding rather than a view, so its own variables can be set from this row's values.
   */
  @NonNull
  public final IncludeAgeRestrictionMaskBinding ageRestrictionMask;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countBadge;

  @NonNull
  public final TextView itemRatingCount;

  /**
   * The constructor only stores the given views, so callers must keep this exact parameter order.
   * Most parameters share the type `TextView`, and swapping two of them would still compile.
   */
  public AddOnSubItemHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, TextView titleText,
      IncludeAgeRestrictionMaskBinding ageRestrictionMask, CardView cardView, RatingBar ratingBar,
      TextView discountText, RelativeLayout priceLayout, TextView nameText,
      TextView originalPriceText, TextView priceText, TextView countBadge,
      TextView itemRatingCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.ageRestrictionMask = ageRestrictionMask;
    this.cardView = cardView;
    this.ratingBar = ratingBar;
    this.discountText = discountText;
    this.priceLayout = priceLayout;
    this.nameText = nameText;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
    this.countBadge = countBadge;
    this.itemRatingCount = itemRatingCount;
  }

  public abstract void setIsAgeRestriction(@Nullable Boolean isAgeRestriction);

  @Nullable
  public Boolean getIsAgeRestriction() {
    return mIsAgeRestriction;
  }

  public abstract void setAgeVerification(@Nullable Boolean ageVerification);

  @Nullable
  public Boolean getAgeVerification() {
    return mAgeVerification;
  }

  public abstract void setAddOnItem(@Nullable AddOnBulkGetResponse.ShopAddonItem.AddonItem addOnItem);

  @Nullable
  public AddOnBulkGetResponse.ShopAddonItem.AddonItem getAddOnItem() {
    return mAddOnItem;
  }

  @NonNull
  public static AddOnSubItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // `DataBindingUtil.getDefaultComponent` returns the component set for the whole app, or null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddOnSubItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates the layout and returns its binding cast to this type. With
    // `attachToRoot` false, `root` only supplies layout params.
    return ViewDataBinding.<AddOnSubItemHorizontalBinding>inflateInternal(inflater, R.layout.add_on_sub_item_horizontal, root, attachToRoot, component);
  }
}
