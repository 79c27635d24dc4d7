/*
 * Concrete data binding for the bundle campaign variant picker layout, which declares no variables
 * and no observed expressions. mapBindings fills eleven slots: slot 0 is the root ScrollView and
 * slot 1 an inner LinearLayout kept in this class. Slot 2 is an optional line border include, and
 * slots 3 to 10 are views found by id. The constructor casts those slots and passes them to the
 * base class in the order its constructor expects. After clearing binding tags and tagging the
 * root, invalidateAll marks one pending bit that executeBindings only clears.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

public class FragmentBundleCampaignVariantBindingImpl extends FragmentBundleCampaignVariantBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so the slot 2 include is bound directly from the view
        // mapBindings found there.
        sIncludes = null;
        // Each entry maps a resource id to the slot its view occupies. For example, the view with
        // id apply_btn lands in slot 8, which the constructor passes as a Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_price, 3);
        sViewsWithIds.put(R.id.variant_container, 4);
        sViewsWithIds.put(R.id.medium_product_thumbnail, 5);
        sViewsWithIds.put(R.id.medium_product_price, 6);
        sViewsWithIds.put(R.id.variant_list, 7);
        sViewsWithIds.put(R.id.apply_btn, 8);
        sViewsWithIds.put(R.id.header, 9);
        sViewsWithIds.put(R.id.cancel_icon, 10);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final LinearLayout mboundView1;
    @Nullable
    public final IncludeLineBorderBinding mboundView2;

    public FragmentBundleCampaignVariantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10, cover the root, the inner layout, the include and the
        // eight views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentBundleCampaignVariantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing is observed. Each slot is cast to the type the base
        // constructor expects, so a view whose class differs in the layout fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (ListView) bindings[7]
            , (ScrollView) bindings[0]
            , (Button) bindings[8]
            , (Toolbar) bindings[9]
            , (TextView) bindings[3]
            );
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Wrapped only when mapBindings found a view for slot 2; otherwise mboundView2 stays null.
        this.mboundView2 = bindings[2] != null ? IncludeLineBorderBinding.bind((View) bindings[2]) : null;
        // contentLayout is a base-class field filled by the super call from one of the passed
        // slots. Its binding tag is cleared like the others.
        this.contentLayout.setTag(null);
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
        // Nothing is observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions exist, so the pass only resets the dirty flags and leaves every view as
        // inflated.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
