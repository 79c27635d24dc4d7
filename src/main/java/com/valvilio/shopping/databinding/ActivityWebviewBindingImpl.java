/*
 * Maps the container by id and uses the root itself as the swipe-refresh view. Binding state is a
 * single invalidate-all flag, and since there are no variables `executeBindings` only clears it.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.swiperefresh.ConditionSwipeRefreshLayout;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the container needs an id entry; slot 0 is the root, so 2 slots are requested
        // below.
        sViewsWithIds.put(R.id.container, 1);
    }

    public ActivityWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ActivityWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // `bindings[0]` is the root view, so `swipeRefresh` and the root are the same object and
        // there is no separate root field.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (ConditionSwipeRefreshLayout) bindings[0]
            );
        // Clears the root's tag before `setRootTag` tags it with this binding.
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Leaves flag `0x1` set and requests a rebind, so `hasPendingBindings` reports true until
        // `executeBindings` runs.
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
            // Every id is accepted and nothing is kept.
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
/* flag mapping
    flag 0 (0x1L): invalidate all
    flag mapping end*/
}
