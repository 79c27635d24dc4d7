/*
 * Shows either the review list or its empty-state text, depending on one boolean. The constructor
 * maps three views from the root, clears their tags and invalidates, so the first rebind applies
 * the default. setHasData, also reached through setVariable with id 13, sets bit 0x1 and requests
 * a rebind. executeBindings takes the dirty flags under the lock and, when bit 0x1 or the
 * full-invalidate bit 0x2 is set, shows the list and hides the empty text for true, or does the
 * reverse for false.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;

import bindingadapters.ViewBindingAdapters;

public class FragmentReviewListBindingImpl extends FragmentReviewListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public FragmentReviewListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The casts below depend on the slot order: 0 is the swipe layout, 1 the list and 2 the
        // empty text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentReviewListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (RecyclerView) bindings[1]
            , (RakutenSwipeRefreshLayout) bindings[0]
            );
        this.emptyText.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything dirty and falls within the 0x3 mask tested in
                // executeBindings.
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
        // Other ids change nothing and return false. The boolean cast unboxes, so a null variable
        // throws NullPointerException.
        if (13 == variableId) {
            setHasData((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            // The bit is set before requestRebind, so the scheduled pass is guaranteed to see the
            // change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
            // The flags are taken and cleared under one lock, so a setter that runs afterwards
            // causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasData = mHasData;
        boolean noData = false;

        // For example, a new binding has flags 0x2 and mHasData false, so noData is true: the
        // empty text is shown and the list is hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            noData = !hasData;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setVisible(this.emptyText, noData);
            ViewBindingAdapters.setVisible(this.recyclerView, hasData);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
