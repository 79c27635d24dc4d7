package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.R;

/**
 * Data-binding base for the sticky add-bundle-to-cart button; StickyAddBundleToCartButton fills
 * its texts.
 */
public abstract class ButtonStickyAddBundleToCartBinding extends ViewDataBinding {
  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView criteriaText;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView discountPriceText;

  @NonNull
  public final FrameLayout addToCartButton;

  public ButtonStickyAddBundleToCartBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countText, TextView criteriaText, TextView discountLabel, TextView originalPriceText, TextView discountPriceText, FrameLayout addToCartButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.criteriaText = criteriaText;
    this.discountLabel = discountLabel;
    this.originalPriceText = originalPriceText;
    this.discountPriceText = discountPriceText;
    this.addToCartButton = addToCartButton;
  }

  @NonNull
  public static ButtonStickyAddBundleToCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.button_sticky_add_bundle_to_cart, root, attachToRoot);
  }
}
