/*
 * Concrete binding for the shop screen tile, which embeds two product-listing layouts inside an
 * inner LinearLayout. The constructor maps the tree into five slots, registers both listings as
 * contained bindings and invalidates everything. From then on, invalidation, pending checks, the
 * lifecycle owner and execution are forwarded to both listings. A change reported by a listing
 * sets its own bit in mDirtyFlags, and executeBindings clears the flags and then runs each
 * listing's pending bindings.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.valvilio.shopping.R;

public class TileContentShopScreenBindingImpl extends TileContentShopScreenBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Five slots in total: 0 for the root, 1 for the inner container, 2 and 3 for the two includes
    // and 4 for the spacer.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Both includes sit under slot 1 and are stored at slots 2 and 3, which the constructor reads
    // as firstListing and secondListing.
    sIncludes.setIncludes(1, 
            new String[] {"layout_product_listing", "layout_product_listing"},
            new int[] {2, 3},
            new int[] {R.layout.layout_product_listing,
                R.layout.layout_product_listing});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.spacer, 4);
  }

  @NonNull
  public final LinearLayout mboundView0;

  @NonNull
  public final LinearLayout mboundView1;

  public TileContentShopScreenBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills the slot array using sIncludes for the nested layouts and sViewsWithIds
    // for the spacer.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public TileContentShopScreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields are reserved for the nested listings; onFieldChange maps local field 0 to
    // secondListing and 1 to firstListing.
    super(bindingComponent, root, 2
        , (Space) bindings[4]
        , (LayoutProductListingBinding) bindings[2]
        , (LayoutProductListingBinding) bindings[3]
        );
    // Contained bindings take part in this binding's rebind cycle. These calls must come after
    // super, because firstListing and secondListing are assigned there.
    setContainedBinding(this.firstListing);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.secondListing);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 marks this binding itself as invalid, while 0x1 and 0x2 are set by changes from
      // secondListing and firstListing.
      mDirtyFlags = 0x4L;
    }
    // Invalidating the tile also invalidates both listings, so a full rebind reaches the nested
    // layouts.
    firstListing.invalidateAll();
    secondListing.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either listing counts as pending for the tile, even when this binding's own
    // flags are 0.
    if (firstListing.hasPendingBindings()) {
      return true;
    }
    if (secondListing.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passing the owner to both listings ties their observers to the same lifecycle as this
    // binding.
    super.setLifecycleOwner(lifecycleOwner);
    firstListing.setLifecycleOwner(lifecycleOwner);
    secondListing.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any localFieldId other than 0 or 1 is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeSecondListing((LayoutProductListingBinding) object, fieldId);
      case 1 :
        return onChangeFirstListing((LayoutProductListingBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeFirstListing(LayoutProductListingBinding FirstListing, int fieldId) {
    // Only fieldId 0 sets the bit; other field ids leave the flags unchanged and report no change.
    if (fieldId == 0) {
      synchronized(this) {
          // Example: from 0, a change here makes mDirtyFlags 0x2, and a later change in
          // secondListing raises it to 0x3.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSecondListing(LayoutProductListingBinding SecondListing, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the nested bindings run, so a change reported during execution
      // sets a fresh bit instead of being lost.
      mDirtyFlags = 0;
    }
    // Runs any pending bindings of each listing in place, firstListing before secondListing.
    executeBindingsOn(firstListing);
    executeBindingsOn(secondListing);
  }
  /**
   * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x4.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
