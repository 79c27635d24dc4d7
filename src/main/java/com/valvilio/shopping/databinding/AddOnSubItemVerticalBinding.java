/*
 * Declares the typed binding for the add-on sub item layout. It holds final references to the
 * layout's views, including a nested binding for the age-restriction mask, and three bindable
 * variables that a concrete subclass turns into view updates. Callers create it through inflate,
 * which resolves R.layout.add_on_sub_item_vertical through ViewDataBinding.inflateInternal, and
 * then pass in data through the abstract setters. The getters only read back the last stored
 * value.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse;
import com.valvilio.shopping.R;

public abstract class AddOnSubItemVerticalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final IncludeAgeRestrictionMaskBinding ageRestrictionMask;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView reviewCountText;

  @NonNull
  public final RelativeLayout optionsLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView priceText;

  /**
   * This is a nullable Boolean, so null is a third possible state besides true and false. The
   * subclass setter writes this field and the getter returns it unchanged.
   */
  @Bindable
  public Boolean mIsAgeRestrictedItem;

  @Bindable
  public Boolean mIsAgeVerified;

  /**
   * This is the item whose name, images and prices the subclass writes into the views. When it is
   * null, those views are still updated, but with null values.
   */
  @Bindable
  public AddOnBulkGetResponse.ShopAddonItem.AddonItem mAddOnItem;

  /**
   * The views arrive already found and cast by the subclass. _localFieldCount tells the base class
   * how many observable fields it tracks.
   */
  public AddOnSubItemVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, TextView quantityText,
      IncludeAgeRestrictionMaskBinding ageRestrictionMask, ImageView itemImage, RatingBar ratingBar,
      TextView reviewCountText, RelativeLayout optionsLayout, TextView nameText,
      TextView originalPriceText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.quantityText = quantityText;
    this.ageRestrictionMask = ageRestrictionMask;
    this.itemImage = itemImage;
    this.ratingBar = ratingBar;
    this.reviewCountText = reviewCountText;
    this.optionsLayout = optionsLayout;
    this.nameText = nameText;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
  }

  public abstract void setIsAgeRestrictedItem(@Nullable Boolean isAgeRestrictedItem);

  @Nullable
  public Boolean getIsAgeRestrictedItem() {
    return mIsAgeRestrictedItem;
  }

  public abstract void setIsAgeVerified(@Nullable Boolean isAgeVerified);

  @Nullable
  public Boolean getIsAgeVerified() {
    return mIsAgeVerified;
  }

  public abstract void setAddOnItem(@Nullable AddOnBulkGetResponse.ShopAddonItem.AddonItem addOnItem);

  @Nullable
  public AddOnBulkGetResponse.ShopAddonItem.AddonItem getAddOnItem() {
    return mAddOnItem;
  }

  @NonNull
  public static AddOnSubItemVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddOnSubItemVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so a value of true adds the inflated views to
    // root.
    return ViewDataBinding.<AddOnSubItemVerticalBinding>inflateInternal(inflater, R.layout.add_on_sub_item_vertical, root, attachToRoot, component);
  }
}
