/*
 * Maps the expandable item layout onto seven binding slots and binds no data: there are no
 * variables, and executeBindings only clears the flags. Slot 0 holds the root LinearLayout and
 * slot 1 an optional included border layout. Slots 2 to 6 hold the five named views, found by id.
 * Construction ends with invalidateAll, so hasPendingBindings stays true until the first pass.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

public class ViewExpandableItemBindingImpl extends ViewExpandableItemBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // R in this class is androidx.media.R, so this entry uses that library's icon id. The app's
    // own ids are written with the full package.
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(com.valvilio.shopping.R.id.titleText3, 3);
    sViewsWithIds.put(com.valvilio.shopping.R.id.tagsLayout, 4);
    sViewsWithIds.put(com.valvilio.shopping.R.id.expandIcon, 5);
    sViewsWithIds.put(com.valvilio.shopping.R.id.expandableRoot, 6);
  }
  /**
   * The root LinearLayout from slot 0. It is kept only here.
   */
  @NonNull
  public final android.widget.LinearLayout mboundView0;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView1;

  public ViewExpandableItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 the root, 1 the included border, 2 to 6 the id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ViewExpandableItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2, the icon view, becomes collapseIcon, and slot 6 becomes expandableRoot.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (com.google.android.flexbox.FlexboxLayout) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // When slot 1 is empty, mboundView1 stays null. Otherwise IncludeLineBorderBinding.bind wraps
    // that view.
    this.mboundView1 = bindings[1] != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((View) bindings[1]) : null;
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag used here.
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
      // Clearing the flags is the whole pass, because no view depends on data.
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set until the constructor's invalidateAll sets 0x1.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
