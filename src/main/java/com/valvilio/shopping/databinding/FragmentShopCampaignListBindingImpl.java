/*
 * Binds the shop campaign list layout, which holds no variables and observes no fields. The
 * constructor maps three slots: the root swipe-refresh layout in slot 0, an optional included line
 * border in slot 1, and in slot 2 the list found by the platform list id. With nothing to bind,
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentShopCampaignListBindingImpl extends FragmentShopCampaignListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The platform list id places the ListView in slot 2, which the constructor passes as
        // list.
        sViewsWithIds.put(android.R.id.list, 2);
    }
    // views
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineBorderBinding includeLineBorder;

    public FragmentShopCampaignListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentShopCampaignListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[2]
            , (com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout) bindings[0]
            );
        // Bound only when slot 1 holds a view, otherwise null.
        this.includeLineBorder = (bindings[1] != null) ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) bindings[1]) : null;
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit. The only effect is that hasPendingBindings reports true until the
                // next pass clears it.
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
        // No view depends on data, so the pass only clears the flags; hasPendingBindings returns
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
