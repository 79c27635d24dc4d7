/*
 * Fills the category-parent header from CategoryParentViewModel: a width for one view, the
 * category name for the text, and the divider's visibility. Setting the view model marks bit 0x1
 * and a full invalidation marks 0x2. executeBindings applies all three values when either bit is
 * set, reading them from the model, or using null and 0 when the model is null.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvilio.shopping.category.CategoryParentViewModel;
import com.valvilio.shopping.common.dataBinding.BindingAdapters;

public class HeaderCategoryParentBindingImpl extends HeaderCategoryParentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // No includes and no id lookups: mapBindings fills four slots, the root container at 0 and the
    // bound children at 1 to 3.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final View mboundView1;
  @NonNull
  public final TextView mboundView2;
  @NonNull
  public final View mboundView3;
  public long mDirtyFlags = -1L;
  public HeaderCategoryParentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public HeaderCategoryParentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        );
    this.mboundView1 = (View) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (View) bindings[3];
    this.mboundView3.setTag(null);
    // Clearing the tags removes the markers mapBindings used; setRootTag then links the root back
    // to this binding.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 8 is the same id the setter raises through notifyPropertyChanged, so the generic path and
      // the typed path stay in step.
      if (8 == variableId) {
        setCategoryParentViewModel((CategoryParentViewModel) variable);
      }
      else {
        variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setCategoryParentViewModel(
      @Nullable CategoryParentViewModel CategoryParentViewModel) {
    this.mCategoryParentViewModel = CategoryParentViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation (local field count 0), so there are no callbacks to
    // handle.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    CategoryParentViewModel categoryParentViewModel = mCategoryParentViewModel;

    String categoryParentViewModelCategoryName = null;
    int categoryParentViewModelShowDivider = 0;
    int categoryParentViewModelLayoutWidth = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null view model the defaults stand: null text, width 0 and visibility 0, which is
        // View.VISIBLE, so the divider shows.
        if(categoryParentViewModel != null) {
            // read categoryParentViewModel.categoryName
            categoryParentViewModelCategoryName = categoryParentViewModel.getCategoryName();
            // read categoryParentViewModel.showDivider
            categoryParentViewModelShowDivider = categoryParentViewModel.getShowDivider();
            // read categoryParentViewModel.layoutWidth
            categoryParentViewModelLayoutWidth = categoryParentViewModel.getLayoutWidth();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        BindingAdapters.setLayoutWidth(this.mboundView1, categoryParentViewModelLayoutWidth);
        TextViewBindingAdapter.setText(this.mboundView2, categoryParentViewModelCategoryName);
        // showDivider goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or
        // GONE.
        this.mboundView3.setVisibility(categoryParentViewModelShowDivider);
    }
  }
}
