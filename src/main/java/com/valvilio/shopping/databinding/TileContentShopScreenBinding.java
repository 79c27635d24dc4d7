/*
 * Abstract data-binding base for a screen tile holding a spacer and two nested product-listing
 * bindings. The constructor only stores the three references. The generated subclass maps the view
 * tree, supplies them, and forwards rebinds and the lifecycle owner to the nested listings.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TileContentShopScreenBinding extends ViewDataBinding {
  @NonNull
  public final Space spacer;

  @NonNull
  public final LayoutProductListingBinding firstListing;

  @NonNull
  public final LayoutProductListingBinding secondListing;

  public TileContentShopScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space spacer, LayoutProductListingBinding firstListing,
      LayoutProductListingBinding secondListing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spacer = spacer;
    this.firstListing = firstListing;
    this.secondListing = secondListing;
  }
}
