/*
 * Concrete data binding for the bundle campaign layout, which declares no variables and no
 * observed expressions. Its four slots hold the root LinearLayout, an optional line border
 * include, the recycler view and the sticky add-to-cart button; only the last two go to the base
 * class. invalidateAll marks one bit and requests a rebind, and executeBindings just clears that
 * bit.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.StickyAddBundleToCartButton;

public class FragmentBundleCampaignBindingImpl extends FragmentBundleCampaignBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared. Slots 2 and 3 are found by resource id, and slot 0 is
        // the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_rv, 2);
        sViewsWithIds.put(R.id.stickyAddToCartButton, 3);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    public final IncludeLineBorderBinding mboundView1;
    @NonNull
    public final LinearLayout mboundView0;

    public FragmentBundleCampaignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentBundleCampaignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing is observed.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (StickyAddBundleToCartButton) bindings[3]
            );
        // The include in slot 1 is wrapped only when mapBindings found a view for it; otherwise
        // mboundView1 stays null.
        this.mboundView1 = bindings[1] != null ? IncludeLineBorderBinding.bind((View) bindings[1]) : null;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This single bit only marks a pass as pending, and executeBindings clears it.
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
        // Returns true for any id while storing nothing, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions exist, so there are no views to update and the pass only resets the
        // flags.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
