/*
 * Binds a two-view mask: a ConstraintLayout root whose background follows ageVerification and an
 * ImageView driven by isAgeRestriction. Each setter stores its value, raises its own dirty bit and
 * schedules a pass; executeBindings then updates only the view whose bit, or the full-refresh bit
 * 0x4, is set. Both views are reached by tag through mapBindings, since no id map or include is
 * defined.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingadapters.ViewBindingAdapters;

public class IncludeAgeRestrictionMaskBindingImpl extends IncludeAgeRestrictionMaskBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // No includes or id-mapped views: both views are located by their binding tags alone.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  @NonNull
  public final ImageView mboundView1;

  public IncludeAgeRestrictionMaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the root layout, 1 the image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public IncludeAgeRestrictionMaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh bit; it makes both masks in executeBindings match.
        mDirtyFlags = 0x4L;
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
    if (5 == variableId) {
      setAgeVerification((Boolean) variable);
    }
    else if (17 == variableId) {
      setIsAgeRestriction((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAgeVerification(@Nullable Boolean AgeVerification) {
    this.mAgeVerification = AgeVerification;
    synchronized(this) {
      // Bit 0x1 affects only the background binding, leaving the image untouched.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setIsAgeRestriction(@Nullable Boolean IsAgeRestriction) {
    this.mIsAgeRestriction = IsAgeRestriction;
    synchronized(this) {
      // Bit 0x2 affects only the image binding.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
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
      // Read and clear under the lock; bits set afterwards wait for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean ageVerification = mAgeVerification;
    java.lang.Boolean isAgeRestriction = mIsAgeRestriction;
    // Mask 0x5 is ageVerification or full refresh: setting only isAgeRestriction gives flags 0x2,
    // 0x2 & 0x5 is 0, so the background is left as is while 0x2 & 0x6 runs the image adapter.
    if ((dirtyFlags & 0x5L) != 0) {
      // safeUnbox turns a null Boolean into false, so an unset ageVerification reaches the adapter
      // as false.
      com.valvilio.shopping.common.dataBinding.BindingAdapters.setMaskBackground(this.mboundView0, androidx.databinding.ViewDataBinding.safeUnbox(ageVerification));
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The Boolean is passed boxed, so the adapter may receive null.
      ViewBindingAdapters.bindAgeRestriction(this.mboundView1, isAgeRestriction);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): ageVerification
        flag 1 (0x2L): isAgeRestriction
        flag 2 (0x4L): null
      flag mapping end*/
}
