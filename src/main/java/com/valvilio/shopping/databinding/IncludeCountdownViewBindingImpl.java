/*
 * Binds the countdown layout: construction maps eleven slots, ten of them views found by id, and
 * hands them to the base class as fixed references. The main view model can be set through
 * setVariable or setMainViewModel, but it is only stored: no dirty bit is raised and
 * executeBindings writes nothing to the views, merely clearing the flags.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.productdetail.ProductDetailViewModel;

public class IncludeCountdownViewBindingImpl extends IncludeCountdownViewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots 1 to 10, in the order the constructor casts them to the image,
    // guideline and text views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296402, 1);
    sViewsWithIds.put(2131296773, 2);
    sViewsWithIds.put(2131296711, 3);
    sViewsWithIds.put(2131296707, 4);
    sViewsWithIds.put(2131296614, 5);
    sViewsWithIds.put(2131296708, 6);
    sViewsWithIds.put(2131296788, 7);
    sViewsWithIds.put(2131296709, 8);
    sViewsWithIds.put(2131297024, 9);
    sViewsWithIds.put(2131296710, 10);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public IncludeCountdownViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the ten id-mapped views plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public IncludeCountdownViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageView) bindings[1]
      , (TextView) bindings[5]
      , (TextView) bindings[4]
      , (TextView) bindings[6]
      , (TextView) bindings[8]
      , (TextView) bindings[10]
      , (TextView) bindings[3]
      , (Guideline) bindings[2]
      , (TextView) bindings[7]
      , (TextView) bindings[9]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit 0x2 so hasPendingBindings reports true until the first pass clears
    // it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Accepts only id 26; any other id returns false, and a non-ProductDetailViewModel value
    // throws ClassCastException.
    if (26 == variableId) {
      setMainViewModel((ProductDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMainViewModel(@Nullable ProductDetailViewModel MainViewModel) {
    // Stores the model without setting a dirty bit, announcing a change or requesting a rebind.
    this.mMainViewModel = MainViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clears every pending bit without applying values, so after any pass hasPendingBindings
    // returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): mainViewModel
        flag 1 (0x2L): null
      flag mapping end*/
}
