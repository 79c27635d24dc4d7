/*
 * Binds the shop-top layout, whose drawer root wraps a toolbar containing an included, data-bound
 * tab layout. Construction maps the view tree into a seven-slot array, wires fixed view
 * references, registers the included binding as a child and marks everything dirty. setViewModel
 * flags bit 0x1 and schedules a rebind; executeBindings then hands the same model to the child as
 * both its callback and its view model and runs the child's own pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all cascade into that child so the two stay in step.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;
import com.valvilio.shopping.shop.ShopTopViewModel;

public class FragmentShopTopBindingImpl extends FragmentShopTopBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Seven binding slots; slot 1 (the toolbar) contains the include named here, which lands in
    // slot 2 as its own binding.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
            new String[] {"shop_tab_in_shop_top"},
            new int[] {2},
            new int[] {2131493192});
    // Maps view ids to slots 3 to 6, matching the casts in the constructor: coordinator, app bar,
    // swipe refresh and list.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296585, 3);
    sViewsWithIds.put(2131296375, 4);
    sViewsWithIds.put(2131297297, 5);
    sViewsWithIds.put(2131296937, 6);
  }
  // views
  @NonNull
  public final Toolbar mboundView1;
  /**
   * Child binding for the included tab layout; it receives the view model and is refreshed through
   * this binding's methods.
   */
  @Nullable
  public final ShopTabInShopTopBinding mboundView2;

  public FragmentShopTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array must be sized 7 so every slot index used by sIncludes, sViewsWithIds and the
    // constructor exists.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public FragmentShopTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (AppBarLayout) bindings[4]
      , (CoordinatorLayout) bindings[3]
      , (DrawerLayout) bindings[0]
      , (ExpandableListView) bindings[6]
      , (RakutenSwipeRefreshLayout) bindings[5]
      );
    this.drawer.setTag(null);
    this.mboundView1 = (Toolbar) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ShopTabInShopTopBinding) bindings[2];
    // Registers the include as a child so the base class can treat it as part of this binding.
    setContainedBinding(this.mboundView2);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    mboundView2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (44 == variableId) {
      setViewModel((ShopTopViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ShopTopViewModel ViewModel) {
    // Stores first, then sets bit 0x1 under the lock, so a concurrent executeBindings either sees
    // the new flag or runs after it.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding observes the same lifecycle as this one.
    mboundView2.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags atomically; bits set by another thread after this point survive
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ShopTopViewModel viewModel = mViewModel;
    // Mask 0x3 covers a view-model change or a full refresh: flags 0x1 or 0x2 forward the model,
    // and flags 0 skip it.
    if ((dirtyFlags & 0x3L) != 0) {
      mboundView2.setCallback(viewModel);
      mboundView2.setViewModel(viewModel);
    }
    // Runs the child's pass right after its variables are set, so the include updates in the same
    // frame.
    executeBindingsOn(mboundView2);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
      flag mapping end*/
}
