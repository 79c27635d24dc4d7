/*
 * Builds the auto-complete row binding from a layout with three mapped slots: the ConstraintLayout
 * root, an included line-border view and the ComposeView. There are no variables. The dirty flag
 * that invalidateAll sets is simply cleared when executeBindings runs.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

public class ListItemSearchAutoCompleteInMallOrShopBindingImpl extends ListItemSearchAutoCompleteInMallOrShopBinding {
  
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // The ComposeView is found by id and stored in slot 2, which the constructor casts for the
    // superclass.
    sViewsWithIds.put(R.id.composeView, 2);
  }
  
  @NonNull
  public final ConstraintLayout mboundView0;
  @Nullable
  public final IncludeLineBorderBinding mboundView1;
  
  public ListItemSearchAutoCompleteInMallOrShopBindingImpl(
    @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots are mapped: 0 for the root, 1 for the included border and 2 for the id lookup
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  
  public ListItemSearchAutoCompleteInMallOrShopBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ComposeView) bindings[2]
    );
    // Slot 1 is the included border view; when it is absent the nested binding stays null instead
    // of failing.
    this.mboundView1 = bindings[1] != null ? IncludeLineBorderBinding.bind(
        (View) bindings[1]) : null;
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clearing the root's tag removes the marker that mapBindings used; setRootTag then attaches
    // this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so running the bindings only marks them as no longer pending.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
