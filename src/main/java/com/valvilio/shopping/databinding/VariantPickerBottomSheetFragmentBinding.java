/*
 * Declares the binding for the variant picker bottom sheet: typed references to its buttons, price
 * and stock texts, option views, quantity picker, included lowest-price binding and a Compose
 * container, plus a slot for a BottomSheetViewModel. Subclasses implement setViewModel and do the
 * binding work; getViewModel reads back whatever was last stored in mViewModel. Both inflate
 * overloads end in ViewDataBinding.inflateInternal, which creates the binding the data-binding
 * library has for the layout and returns it typed as this class.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.ui.widget.ProductImageView;
import com.valvilio.shopping.common.ui.widget.QuantityAdjustView;
import com.valvilio.shopping.productdetail.variants.picker.BottomSheetViewModel;

public abstract class VariantPickerBottomSheetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView addToCartButton;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Barrier bottomSheetBarrier;

  @NonNull
  public final View bottomSheetDivider;

  @NonNull
  public final TextView buyNowButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final ProductImageView itemImage;

  /**
   * A nested binding for an included layout rather than a plain view, so it has its own bind and
   * rebind cycle.
   */
  @NonNull
  public final ViewLowestPriceBinding lowestPriceBinding;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final TextView optionTitleError;

  @NonNull
  public final TextView priceOld;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Flow productOptionsFlow;

  @NonNull
  public final CardView productPurchaseSelectedItem;

  @NonNull
  public final TextView quantityLabel;

  @NonNull
  public final QuantityAdjustView quantityPicker;

  @NonNull
  public final TextView selectedItemName;

  @NonNull
  public final TextView selectedItemStock;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topDivider;

  @NonNull
  public final ComposeView variantValueBundleContainer;

  /**
   * Written by the subclass setViewModel; null until a view model is set.
   */
  @Bindable
  public BottomSheetViewModel mViewModel;

  /**
   * Parameters are positional and their order differs from the field order; the subclass passes
   * entries of its bindings array in exactly this sequence, so any reordering here must be
   * mirrored there or views land in the wrong fields.
   */
  public VariantPickerBottomSheetFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSheet, TextView confirmBtn,
      Barrier bottomSheetBarrier, View bottomSheetDivider, TextView buyNowButton,
      ImageView closeButton, TextView addToCartButton, ProductImageView itemImage,
      ViewLowestPriceBinding lowestPriceBinding, TextView optionTitle, TextView optionTitleError,
      TextView priceOld, TextView priceText, Flow productOptionsFlow,
      CardView productPurchaseSelectedItem, TextView quantityLabel, QuantityAdjustView quantityPicker,
      TextView selectedItemName, TextView selectedItemStock,
      TextView title, View topDivider, ComposeView variantValueBundleContainer) {
    // _localFieldCount tells the base class how many observable sources the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.confirmBtn = confirmBtn;
    this.bottomSheetBarrier = bottomSheetBarrier;
    this.bottomSheetDivider = bottomSheetDivider;
    this.buyNowButton = buyNowButton;
    this.closeButton = closeButton;
    this.addToCartButton = addToCartButton;
    this.itemImage = itemImage;
    this.lowestPriceBinding = lowestPriceBinding;
    this.optionTitle = optionTitle;
    this.optionTitleError = optionTitleError;
    this.priceOld = priceOld;
    this.priceText = priceText;
    this.productOptionsFlow = productOptionsFlow;
    this.productPurchaseSelectedItem = productPurchaseSelectedItem;
    this.quantityLabel = quantityLabel;
    this.quantityPicker = quantityPicker;
    this.selectedItemName = selectedItemName;
    this.selectedItemStock = selectedItemStock;
    this.title = title;
    this.topDivider = topDivider;
    this.variantValueBundleContainer = variantValueBundleContainer;
  }

  /**
   * Implementations store the model, mark bindings dirty and schedule a rebind instead of updating
   * views within the call.
   */
  public abstract void setViewModel(@Nullable BottomSheetViewModel viewModel);

  @Nullable
  public BottomSheetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VariantPickerBottomSheetFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VariantPickerBottomSheetFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; the layout id is passed as
    // a raw resource value.
    return ViewDataBinding.<VariantPickerBottomSheetFragmentBinding>inflateInternal(
        inflater, 2131493204, root, attachToRoot, component);
  }
}
