/*
 * Binds a nullable Boolean checked state to the search filter row. The icon's visibility follows
 * the boxed value, and the checked text's checked state follows its unboxed form. setIsChecked or
 * setVariable sets flag 0x1, and invalidateAll sets 0x2. executeBindings copies and clears the
 * flags under the lock, then updates both views whenever either bit is set.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingadapters.ViewBindingAdapters;

public class LayoutSearchFilterCheckedTextViewBindingImpl extends LayoutSearchFilterCheckedTextViewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public LayoutSearchFilterCheckedTextViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public LayoutSearchFilterCheckedTextViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageView) bindings[2]
      , (CheckedTextView) bindings[1]
      );
    // Resets the tags on the icon, root and checked text before setRootTag records this binding on
    // root.
    this.iconImage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.checkedText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Starts a full rebind with bit 0x2, so both views are set from the current value even
        // while it is still null.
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
        // Only id 20 maps to isChecked. A value that is not a Boolean fails the cast here.
        if (20 == variableId) {
            setIsChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setIsChecked(@Nullable Boolean IsChecked) {
    this.mIsChecked = IsChecked;
    synchronized(this) {
        // ORs in 0x1 so that a pending full rebind is kept. After invalidateAll the flags read
        // 0x3.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    Boolean isChecked = mIsChecked;
    // Starts at false, and safeUnbox turns a null isChecked into false. So a null value gives
    // setChecked(false), while the icon adapter still receives null.
    boolean androidxDatabindingViewDataBindingSafeUnboxIsChecked = false;

    if ((dirtyFlags & 0x3L) != 0) {
        // read ViewDataBinding.safeUnbox(isChecked)
        androidxDatabindingViewDataBindingSafeUnboxIsChecked = ViewDataBinding.safeUnbox(isChecked);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The adapter receives the boxed value, so its own handling of null decides the icon's
        // visibility in that case.
        ViewBindingAdapters.setVisibleIfTrue(this.iconImage, isChecked);
        this.checkedText.setChecked(androidxDatabindingViewDataBindingSafeUnboxIsChecked);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): isChecked
        flag 1 (0x2L): null
    flag mapping end*/
}
