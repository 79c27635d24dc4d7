/*
 * Builds the search-suggestion row binding from three mapped slots: the ConstraintLayout root, an
 * included line-border view and the suggestion TextView. No expressions are bound. invalidateAll
 * sets a dirty flag and requests a rebind, and executeBindings only clears that flag.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

public class ListItemSearchSuggestBindingImpl extends ListItemSearchSuggestBinding {
  
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // The suggestion text is found by id and placed in slot 2, matching the cast passed to the
    // superclass.
    sViewsWithIds.put(R.id.suggestText, 2);
  }
  
  @NonNull
  public final ConstraintLayout mboundView0;
  @Nullable
  public final IncludeLineBorderBinding mboundView1;
  
  public ListItemSearchSuggestBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  
  public ListItemSearchSuggestBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[2]
    );
    // The included border gets its own binding only when slot 1 holds a view; otherwise the field
    // is null.
    this.mboundView1 = bindings[1] != null ? IncludeLineBorderBinding.bind(
        (View) bindings[1]) : null;
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clearing the root's tag removes the mapping marker; setRootTag then attaches this binding to
    // the root.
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
    // No variables exist, so any id is accepted and ignored.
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
      // Clearing the flag is the whole bind; hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
