/*
 * Exposes a `TagView` as the root through the `ViewBinding` contract, so `getRoot` returns that
 * type without a cast.
 */
package com.valvilio.shopping.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvilio.shopping.productdetail.variants.picker.variantsview.TagView;

public final class AddOnItemVariantBinding implements ViewBinding {
  @NonNull
  public TagView rootView;

  @Override
  @NonNull
  public TagView getRoot() {
    return rootView;
  }
}
