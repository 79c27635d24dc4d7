/*
 * Concrete sticky bar binding that fills the label and thumbnail from the AddOnViewModel. The
 * setter marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings runs its adapters whenever
 * either bit is set, reading mainAddonItem and then its imageLocation with a null check at each
 * step. The card and add button are captured but receive no values here.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.productdetail.addon.AddOnViewModel;

import com.valvilio.shopping.productdetail.addon.model.MainAddOnItem;

public class IncludeProductListingStickyBarBindingImpl extends IncludeProductListingStickyBarBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.card_view, 3);
    sViewsWithIds.put(R.id.add_button, 4);
  }

  /**
   * Kept in this subclass because the base class declares no field for the root layout or the
   * thumbnail.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final com.valvilio.shopping.common.productlisting.ProductListingThumbnailView thumbnail;

  public long mDirtyFlags = -1L;

  public IncludeProductListingStickyBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots in total, covering the three tagged views and the two views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public IncludeProductListingStickyBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Only tagged views have a tag to reset; the card and button were located through
    // sViewsWithIds instead.
    this.label.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.thumbnail = (com.valvilio.shopping.common.productlisting.ProductListingThumbnailView) bindings[1];
    this.thumbnail.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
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
    if (4 == variableId) {
      setAddOnViewModel((com.valvilio.shopping.productdetail.addon.AddOnViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAddOnViewModel(@Nullable AddOnViewModel AddOnViewModel) {
    this.mAddOnViewModel = AddOnViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.valvilio.shopping.productdetail.addon.AddOnViewModel addOnViewModel = mAddOnViewModel;
    java.lang.String mainAddonItemUrl = null;
    MainAddOnItem mainAddonItem = null;

    if ((dirtyFlags & 0x3L) != 0) {


        // A null view model or a null main item leaves mainAddonItemUrl null, and setImage still
        // receives that null.
        if (addOnViewModel != null) {
            // read addOnViewModel.mainAddonItem
            mainAddonItem = addOnViewModel.getMainAddonItem();
        }


        if (mainAddonItem != null) {
            // read mainAddonItem.imageLocation
            mainAddonItemUrl = mainAddonItem.getImageLocation();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The label adapter gets the whole view model rather than a derived value, so it is called
        // even when the model is null.
        com.valvilio.shopping.productdetail.addon.AddOnBindingAdapter.setAddOnLabel(this.label, addOnViewModel);
        com.valvilio.shopping.common.productlisting.ProductListingBindingAdapter.setImage(this.thumbnail, mainAddonItemUrl);
    }
  }
}
