/*
 * Pushes five values from CategoryFooterViewModel into the ranking header: a width, the count text
 * and its visibility, the check icon's visibility, and the category name. The setter marks 0x1 and
 * invalidateAll marks 0x2. executeBindings takes and clears the flags under the lock, then applies
 * every value once either bit is set.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvilio.shopping.category.CategoryFooterViewModel;
import com.valvilio.shopping.common.dataBinding.BindingAdapters;

public class HeaderCategoryRankingBindingImpl extends HeaderCategoryRankingBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // mapBindings fills five slots: root container 0, a width-bound view 1, the name text 2, the
    // count text 3 and the check image 4.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final View mboundView1;
  @NonNull
  public final TextView mboundView3;
  @NonNull
  public final ImageView mboundView4;
  public long mDirtyFlags = -1L;
  public HeaderCategoryRankingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public HeaderCategoryRankingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 2 and 0 go to the abstract class fields; the other three are kept in this class.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (LinearLayout) bindings[0]
        );
    this.mboundView1 = (View) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (ImageView) bindings[4];
    this.mboundView4.setTag(null);
    // Tags are cleared after capture, so the views no longer carry mapBindings markers.
    this.categoryNameText.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x2 shares the 0x3 mask with the setter's 0x1, so either bit causes all five values to
        // be written.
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
      // Only id 5 is accepted; it is the same id the setter raises through notifyPropertyChanged.
      if (5 == variableId) {
        setCategoryFooterViewModel((CategoryFooterViewModel) variable);
      }
      else {
        variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setCategoryFooterViewModel(
      @Nullable CategoryFooterViewModel CategoryFooterViewModel) {
    this.mCategoryFooterViewModel = CategoryFooterViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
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
        // Reading and zeroing in one locked step lets a setter that runs mid-pass set a new bit
        // and schedule another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    CategoryFooterViewModel categoryFooterViewModel = mCategoryFooterViewModel;

    int categoryFooterViewModelShowCheck = 0;
    int categoryFooterViewModelShowCount = 0;
    String categoryFooterViewModelCategoryCount = null;
    String categoryFooterViewModelCategoryName = null;
    int categoryFooterViewModelLayoutWidth = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null model leaves the texts null and both visibility ints at 0, which is View.VISIBLE,
        // so the count text and the check icon stay visible.
        if(categoryFooterViewModel != null) {
            // read categoryFooterViewModel.showCheck
            categoryFooterViewModelShowCheck = categoryFooterViewModel.getShowCheck();
            // read categoryFooterViewModel.showCount
            categoryFooterViewModelShowCount = categoryFooterViewModel.getShowCount();
            // read categoryFooterViewModel.categoryCount
            categoryFooterViewModelCategoryCount = categoryFooterViewModel.getCategoryCount();
            // read categoryFooterViewModel.layoutWidth
            categoryFooterViewModelLayoutWidth = categoryFooterViewModel.getLayoutWidth();
            // read categoryFooterViewModel.categoryName
            categoryFooterViewModelCategoryName = categoryFooterViewModel.getCategoryName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        BindingAdapters.setLayoutWidth(this.mboundView1, categoryFooterViewModelLayoutWidth);
        // The count view's visibility and its text come from separate getters, so hiding the count
        // does not clear its text.
        this.mboundView3.setVisibility(categoryFooterViewModelShowCount);
        TextViewBindingAdapter.setText(this.mboundView3, categoryFooterViewModelCategoryCount);
        // showCheck and showCount must be View visibility constants, since they are passed to
        // setVisibility unchanged.
        this.mboundView4.setVisibility(categoryFooterViewModelShowCheck);
        TextViewBindingAdapter.setText(this.categoryNameText, categoryFooterViewModelCategoryName);
    }
  }
}
