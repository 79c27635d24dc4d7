/*
 * Binds a campaign layout whose RelativeLayout root holds a FrameLayout container and three views
 * found by id, and which has no variables or observed fields. The constructor maps the inflated
 * hierarchy into an array, passes the child views to the superclass and queues one pass.
 * executeBindings then only clears the dirty flags, so hasPendingBindings turns false once that
 * queued pass has run.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

public class ViewBundleCampaignBindingImpl extends ViewBundleCampaignBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views in this map are located by id; slots 0 and 1 are located through their binding
        // tags instead, so the id-found views start at slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bundle_product_banner, 2);
        sViewsWithIds.put(R.id.asterisk, 3);
        sViewsWithIds.put(R.id.reward_points, 4);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ViewBundleCampaignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5 covers slots 0 to 4: the root, the container and the three id-found views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ViewBundleCampaignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The binding tags were needed only to find these views while mapping; setRootTag then
        // links the root to this binding.
        this.containerLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1, so a pass is queued even though
        // executeBindings writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Every variable id is reported as set, and the value is not kept anywhere.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // The local field count is 0, so nothing is observed and no change is ever handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
