/*
 * Fills the category-search header from CategoryHeaderViewModel: a layout width for one child view
 * and the category name for a text view. The setter marks 0x1 and invalidateAll marks 0x2.
 * executeBindings applies both values whenever either bit is set, using width 0 and null text if
 * the view model is null.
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

import com.valvilio.shopping.category.CategoryHeaderViewModel;
import com.valvilio.shopping.common.dataBinding.BindingAdapters;

public class HeaderCategorySearchBindingImpl extends HeaderCategorySearchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No includes or id lookups: mapBindings fills three slots, the root LinearLayout at 0 and
        // the two bound children at 1 and 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final View mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final LinearLayout mboundView0;

    public long mDirtyFlags = -1L;
    public HeaderCategorySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public HeaderCategorySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing no views to the abstract class keeps every handle here, root included; the local
        // field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag links the root to this binding so it can be found again from that view;
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Full-rebind flag; any nonzero value keeps hasPendingBindings true until
                // executeBindings resets it.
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
        // Id 6 matches the id the setter announces, so assigning by id and assigning by setter
        // behave the same.
        if (6 == variableId) {
            setCategoryHeaderViewModel((CategoryHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategoryHeaderViewModel(@Nullable CategoryHeaderViewModel CategoryHeaderViewModel) {
        this.mCategoryHeaderViewModel = CategoryHeaderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            // Taken and cleared under the lock, so bits set by a concurrent setter survive to
            // trigger the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryHeaderViewModel categoryHeaderViewModel = mCategoryHeaderViewModel;

        String categoryHeaderViewModelCategoryName = null;
        int categoryHeaderViewModelLayoutWidth = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (categoryHeaderViewModel != null) {
                    // read categoryHeaderViewModel.layoutWidth
                    categoryHeaderViewModelLayoutWidth = categoryHeaderViewModel.getLayoutWidth();
                    // read categoryHeaderViewModel.categoryName
                    categoryHeaderViewModelCategoryName = categoryHeaderViewModel.getCategoryName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The width goes through BindingAdapters.setLayoutWidth and the name through the
            // library text adapter, both once per pass with the latest values.
            BindingAdapters.setLayoutWidth(this.mboundView1, categoryHeaderViewModelLayoutWidth);
            TextViewBindingAdapter.setText(this.mboundView2, categoryHeaderViewModelCategoryName);
        }
    }
}
