/*
 * Concrete binding for the bundle campaign layout. mapBindings fills a six-slot array, and the
 * second constructor casts the slots into the parent constructor's arguments, untags the tagged
 * views and schedules a first rebind. There are no variables or observed fields, so the dirty flag
 * only tracks whether a pass is pending.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

public class BundleCampaignLayoutBindingImpl extends BundleCampaignLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.campaign_icon, 2);
        sViewsWithIds.put(R.id.campaign_subtitle, 3);
        sViewsWithIds.put(R.id.campaign_title, 4);
        sViewsWithIds.put(R.id.campaign_badge, 5);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public BundleCampaignLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public BundleCampaignLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 4 is the title, 2
        // the icon, 3 the subtitle, 1 the frame and 5 the badge.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[5]
            );
        this.campaignFrame.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Once both tags are cleared, setRootTag can attach this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
