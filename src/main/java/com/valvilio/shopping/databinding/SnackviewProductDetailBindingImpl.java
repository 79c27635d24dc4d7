/*
 * Concrete binding for the product-detail snack view. The constructor maps the inflated tree into
 * a five-slot array, hands slots 1 to 4 to the parent's view fields and keeps slot 0 as the root
 * ConstraintLayout. No variables or observed fields exist, so the dirty-flag cycle is minimal:
 * invalidateAll sets one bit and requests a rebind, and executeBindings only clears the flags.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SnackviewProductDetailBindingImpl extends SnackviewProductDetailBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the slot where mapBindings stores that view, so slots 1, 2, 3 and 4 become
    // secondText, container, firstText and imageView in the constructor.
    sViewsWithIds.put(R.id.message, 1);
    sViewsWithIds.put(com.valvilio.shopping.R.id.container3, 2);
    sViewsWithIds.put(com.valvilio.shopping.R.id.firstText, 3);
    sViewsWithIds.put(com.valvilio.shopping.R.id.imageView3, 4);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public SnackviewProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots cover index 0 for the root plus the four ids registered above; sIncludes is null
    // because nothing is included.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public SnackviewProductDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed local fields are registered, which matches onFieldChange returning false for
    // every input.
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's layout tag is cleared once it has been mapped, and setRootTag then associates the
    // root view with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit this binding sets; any nonzero value keeps hasPendingBindings true
      // until executeBindings resets it to 0.
      mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x1.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
