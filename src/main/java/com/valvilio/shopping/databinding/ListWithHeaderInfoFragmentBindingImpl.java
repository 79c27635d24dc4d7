/*
 * Maps a three-slot layout: the ConstraintLayout root in slot 0, the header text in slot 1 and the
 * list in slot 2. There are no variables, so invalidateAll only sets a dirty flag. executeBindings
 * clears that flag without touching any view.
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
import androidx.recyclerview.widget.RecyclerView;

/**
 * Includes: - Headline (TextView) - List (RecyclerView)
 *
 */
public class ListWithHeaderInfoFragmentBindingImpl extends ListWithHeaderInfoFragmentBinding {
  
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // The header TextView is found by the app's own id "info".
    sViewsWithIds.put(com.valvilio.shopping.R.id.info, 1);
    // The list id also comes from the app's own R.
    sViewsWithIds.put(com.valvilio.shopping.R.id.itemList, 2);
  }
  
  @NonNull
  public final ConstraintLayout mboundView0;
  
  public ListWithHeaderInfoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root and fills the three slots, using the id table above for slots 1
    // and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  
  public ListWithHeaderInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the id table: slot 1 becomes headerText and slot 2 becomes itemList.
    super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2]
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Only the root's tag is cleared here; the two children are reached through the id table.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The single flag bit stays set until executeBindings runs, so hasPendingBindings returns
      // true in between.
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
    // No variables exist, so any id is accepted and ignored.
    return variableSet;
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing the flag is all that binding does here, and it makes hasPendingBindings return
      // false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
