/*
 * Binds the sales status label layout to a product item view model. The model's only effect on the
 * views is the margin adapter applied to the sales label text. Setting the model through
 * setVariable or setProductItemViewModel sets flag 0x1, and invalidateAll sets 0x2.
 * executeBindings then snapshots and clears the flags under the lock, and calls the adapter when
 * either bit was set. The flags field is the state these paths share.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel;
import com.valvilio.shopping.common.productlisting.ProductListingBindingAdapter;

public class LayoutSalesStatusLabelBindingImpl extends LayoutSalesStatusLabelBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The single id registered here goes to slot 2, which the constructor passes on as
    // salesStatusText. Slots 0 and 1 are not in this table.
    sViewsWithIds.put(2131297333, 2);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;

  public LayoutSalesStatusLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Three slots are used: the root layout at 0, salesLabelText at 1 and salesStatusText at 2.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public LayoutSalesStatusLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (AppCompatTextView) bindings[2]
      , (AppCompatTextView) bindings[1]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tags on the root layout and the label text. setRootTag then records this binding
    // on root.
    this.mboundView0.setTag(null);
    this.salesLabelText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full rebind. Because executeBindings tests the mask 0x3, this bit alone
        // makes the margin adapter run even when no model has been set.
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
        // Accepts only id 35. Any other id leaves the model untouched and returns false, which
        // tells the caller the variable is not part of this layout.
        if (35 == variableId) {
            setProductItemViewModel((ProductListingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setProductItemViewModel(@Nullable ProductListingItemViewModel ProductListingItemViewModel) {
    this.mProductItemViewModel = ProductListingItemViewModel;
    synchronized(this) {
        // ORs in 0x1 so that a pending full rebind is kept. For example, after invalidateAll (0x2)
        // the flags become 0x3.
        mDirtyFlags |= 0x1L;
    }
    // Notifies listeners with id 35, the same id setVariable accepts, before scheduling the
    // rebind.
    notifyPropertyChanged(35);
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
        // Takes a copy and clears the flags together under the lock, so a change made while
        // binding runs stays pending for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ProductListingItemViewModel productItemViewModel = mProductItemViewModel;
    // Example: after only the model is set, the flags are 0x1, and 0x1 & 0x3 = 0x1, so the adapter
    // runs. A null model is passed to the adapter as is.
    if ((dirtyFlags & 0x3L) != 0) {
        ProductListingBindingAdapter.setMargin(this.salesLabelText, productItemViewModel);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): productItemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
