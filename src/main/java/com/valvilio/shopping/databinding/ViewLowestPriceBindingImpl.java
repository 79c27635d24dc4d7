/*
 * Shows a DisplayPrice in the lowest-price layout. VariantPickerBindingAdapter.setLowestPrice
 * writes the text, and the root container is visible only when the price has a minimum lowest
 * price. setDisplayPrice sets bit 0x1 and invalidateAll sets 0x2, each under the object's lock,
 * and each then requests a rebind. executeBindings takes and clears the flags. If either bit was
 * set, it reads the price once and updates both views.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.BR;
import com.valvilio.shopping.productdetail.variants.picker.DisplayPrice;

import bindingadapters.ViewBindingAdapters;
import com.valvilio.shopping.R;

public class ViewLowestPriceBindingImpl extends ViewLowestPriceBinding  {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tagText, 2);
    // tagText and priceIcon are found by id at slots 2 and 3. No binding touches them.
    sViewsWithIds.put(R.id.priceIcon, 3);
  }

  public ViewLowestPriceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 the root container, 1 the price text, and 2 and 3 the id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ViewLowestPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    // Only the two bound views, slots 1 and 0, have their tags cleared.
    this.lowestPriceText.setTag(null);
    this.priceContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending 0x1. This is harmless, because 0x2 rebinds the same views.
        mDirtyFlags = 0x2L;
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
    // Only BR.displayPrice is accepted. A value of another class fails the cast.
    if (BR.displayPrice == variableId) {
      setDisplayPrice((DisplayPrice) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDisplayPrice(@Nullable DisplayPrice displayPrice) {
    this.displayPrice = displayPrice;
    synchronized(this) {
      // The OR keeps a pending 0x2 from invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.displayPrice);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are swapped out under the lock, so a price set during this pass schedules
      // another one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DisplayPrice displayPrice = this.displayPrice;
    // True only when displayPrice and its getMinLowestPrice() are both non-null. It starts false,
    // so a null price hides the container.
    boolean displayPriceMinLowestPriceNull = false;

    if ((dirtyFlags & 0x3L) != 0) {
        if (displayPrice != null) {
          // read displayPrice.getMinLowestPrice()
          displayPriceMinLowestPriceNull = displayPrice.getMinLowestPrice() != null;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Receives displayPrice even when it is null.
        com.valvilio.shopping.productdetail.variants.picker.VariantPickerBindingAdapter.setLowestPrice(this.lowestPriceText, displayPrice);
        // Example: a price whose getMinLowestPrice() is null gives false and hides the whole
        // container, text included.
        ViewBindingAdapters.setVisible(this.priceContainer, displayPriceMinLowestPriceNull);
    }
  }
  /**
   * The constructor's invalidateAll overwrites this with 0x2.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
