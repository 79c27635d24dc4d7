/*
 * Base data binding for the bundle campaign layout. It exposes the product RecyclerView and the
 * sticky add-bundle-to-cart button, both set once by the generated subclass through this
 * constructor.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.common.ui.widget.StickyAddBundleToCartButton;

public abstract class FragmentBundleCampaignBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StickyAddBundleToCartButton addToCartButton;

  public FragmentBundleCampaignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView,
      StickyAddBundleToCartButton addToCartButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.addToCartButton = addToCartButton;
  }
}
