/*
 * Binds a CategoryListViewModel to one category row made of a spacer whose width comes from the
 * model, a divider, name and count texts, and leading and trailing icons whose visibility comes
 * from the model. sViewsWithIds is null, so mapBindings finds all seven views by tag.
 * setCategoryListViewModel stores the model and sets a dirty bit; executeBindings copies and
 * clears the bits under the lock, reads each value once and applies it. No observable is
 * registered, so later changes inside the model appear only after the model is set again or
 * invalidateAll is called.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemCategoryBindingImpl extends ListItemCategoryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null map means no view is looked up by resource id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.view.View spacerView;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.widget.TextView categoryNameText;
    @NonNull
    public final android.widget.TextView categoryCountText;
    @NonNull
    public final android.widget.ImageView leadingIcon;
    @NonNull
    public final android.widget.ImageView trailingIcon;

    public ListItemCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven slots hold the root layout in slot 0, then the spacer, divider, name, count,
        // leading icon and trailing icon in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ListItemCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // The base class holds only the root; the other six views are fields of this class, each
        // cast from its own slot.
        this.spacerView = (android.view.View) bindings[1];
        this.spacerView.setTag(null);
        this.dividerView = (android.view.View) bindings[2];
        this.dividerView.setTag(null);
        this.categoryNameText = (android.widget.TextView) bindings[3];
        this.categoryNameText.setTag(null);
        this.categoryCountText = (android.widget.TextView) bindings[4];
        this.categoryCountText.setTag(null);
        this.leadingIcon = (android.widget.ImageView) bindings[5];
        this.leadingIcon.setTag(null);
        this.trailingIcon = (android.widget.ImageView) bindings[6];
        this.trailingIcon.setTag(null);
        this.categoryItemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced with the invalidate bit 0x2, which lies inside the 0x3
                // mask, so the next pass rebinds every view.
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
        // Only id 7 is accepted; any other id returns false, and a value of the wrong type makes
        // the cast throw.
        if (7 == variableId) {
            setCategoryListViewModel((com.valvilio.shopping.category.CategoryListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategoryListViewModel(@Nullable com.valvilio.shopping.category.CategoryListViewModel CategoryListViewModel) {
        this.categoryListViewModel = CategoryListViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new model, and it is set before the rebind request so that the pass
            // sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable reports changes here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a set call made during this pass schedule
            // another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: every int is 0, and 0 passed to
        // setVisibility is View.VISIBLE, so with no model the divider, count and icons are
        // visible, the spacer width is 0 and the texts are null.
        int categoryListViewModelCategoryCountVisibility = 0;
        int categoryListViewModelLayoutWidth = 0;
        int categoryListViewModelDividerVisibility = 0;
        java.lang.String categoryListViewModelCategoryCount = null;
        int categoryListViewModelTrailingIconVisibility = 0;
        java.lang.String categoryListViewModelCategoryName = null;
        int categoryListViewModelLeadingIconVisibility = 0;
        com.valvilio.shopping.category.CategoryListViewModel categoryListViewModel = this.categoryListViewModel;

        // The mask 0x3 matches either the model bit 0x1 or the invalidate bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                if (categoryListViewModel != null) {
                    // read CategoryListViewModel.categoryCountVisibility
                    categoryListViewModelCategoryCountVisibility = categoryListViewModel.getCategoryCountVisibility();
                    // read CategoryListViewModel.layoutWidth
                    categoryListViewModelLayoutWidth = categoryListViewModel.getLayoutWidth();
                    // read CategoryListViewModel.dividerVisibility
                    categoryListViewModelDividerVisibility = categoryListViewModel.getDividerVisibility();
                    // read CategoryListViewModel.categoryCount
                    categoryListViewModelCategoryCount = categoryListViewModel.getCategoryCount();
                    // read CategoryListViewModel.trailingIconVisibility
                    categoryListViewModelTrailingIconVisibility = categoryListViewModel.getTrailingIconVisibility();
                    // read CategoryListViewModel.categoryName
                    categoryListViewModelCategoryName = categoryListViewModel.getCategoryName();
                    // read CategoryListViewModel.leadingIconVisibility
                    categoryListViewModelLeadingIconVisibility = categoryListViewModel.getLeadingIconVisibility();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            com.valvilio.shopping.common.dataBinding.BindingAdapters.setLayoutWidth(this.spacerView, categoryListViewModelLayoutWidth);
            // The visibility ints go straight to setVisibility, so the model must supply values
            // such as View.VISIBLE, INVISIBLE or GONE.
            this.dividerView.setVisibility(categoryListViewModelDividerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryNameText, categoryListViewModelCategoryName);
            this.categoryCountText.setVisibility(categoryListViewModelCategoryCountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryCountText, categoryListViewModelCategoryCount);
            this.leadingIcon.setVisibility(categoryListViewModelLeadingIconVisibility);
            this.trailingIcon.setVisibility(categoryListViewModelTrailingIconVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryListViewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
