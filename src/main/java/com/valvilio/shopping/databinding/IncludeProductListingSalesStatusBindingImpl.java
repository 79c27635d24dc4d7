/*
 * Binds one ProductListingItemViewModel to the SalesStatusView that is also the layout's root.
 * setProductItemViewModel stores the model, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings clears the bits under the lock. When either bit was
 * set, it hands the model to the view and then to the sticker adapter, in that order.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel;

public class IncludeProductListingSalesStatusBindingImpl extends IncludeProductListingSalesStatusBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * The initial all-ones value is overwritten with 2 by the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public IncludeProductListingSalesStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Only one binding slot: the root SalesStatusView at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  public IncludeProductListingSalesStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.valvilio.shopping.search.SalesStatusView) bindings[0]
        );
    this.salesStatus.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 22 is the id of productItemViewModel. Other ids return false.
    if (22 == variableId) {
      setProductItemViewModel((com.valvilio.shopping.common.productlisting.ProductListingItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProductItemViewModel(@Nullable ProductListingItemViewModel ProductListingItemViewModel) {
    this.mProductItemViewModel = ProductListingItemViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so this always reports no change.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshotting and clearing under the lock lets a bit set by a concurrent setter survive for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.valvilio.shopping.common.productlisting.ProductListingItemViewModel productItemViewModel = mProductItemViewModel;

    // Both bits lead here, so a null model, as after construction without a setter call, is passed
    // unchanged to both calls.
    if ((dirtyFlags & 0x3L) != 0) {
        this.salesStatus.setItemViewModel(productItemViewModel);
        com.valvilio.shopping.common.productlisting.ProductListingBindingAdapter.setSalesStatusSticker(this.salesStatus, productItemViewModel);
    }
  }
}
