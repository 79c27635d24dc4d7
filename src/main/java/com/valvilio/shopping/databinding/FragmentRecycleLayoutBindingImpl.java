/*
 * Binds a layout of three views (a swipe-refresh container, a list and a message text) and
 * switches between showing the list and showing the message from one boolean. The constructor maps
 * the views out of the root, hands them to the parent, clears their tags and calls invalidateAll,
 * which schedules a first rebind. setHasData, reached directly or through setVariable, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those flags under
 * the lock and applies visibility only when a relevant bit is set.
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

import com.valvilio.shopping.common.BaseViewModel;
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;

import bindingadapters.ViewBindingAdapters;

public class FragmentRecycleLayoutBindingImpl extends FragmentRecycleLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public FragmentRecycleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views, and the casts below depend on its order: slot 0 is the
        // swipe layout, slot 1 the list and slot 2 the message text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentRecycleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (RecyclerView) bindings[1]
            , (RakutenSwipeRefreshLayout) bindings[0]
            );
        // The tags were needed only to find these views during mapping, so they are cleared once
        // the views are held in fields.
        this.messageText.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // This forces the first executeBindings to apply the default mHasData of false, so the
        // message shows and the list is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means "rebind everything" and lies inside the 0x5 mask that
                // executeBindings tests. Plain assignment is enough here because that mask already
                // covers the other bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // If an id is not handled here, nothing changes and the method returns false. The boolean
        // cast unboxes, so a null variable throws NullPointerException.
        if (13 == variableId) {
            setHasData((boolean) variable);
        }
        else if (44 == variableId) {
            setViewModel((BaseViewModel) variable);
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
            // Bit 0x1 marks hasData as dirty. notifyPropertyChanged(13) informs observers, and
            // requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable BaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside one lock. A setter that runs afterwards sets
            // a fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasData = mHasData;
        boolean noData = false;

        // The mask 0x5 is the hasData bit 0x1 plus the invalidate bit 0x4. For example, after
        // setHasData(true) the flags are 0x1, so noData is false, the message is hidden and the
        // list is visible.
        if ((dirtyFlags & 0x5L) != 0) {
            noData = !hasData;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.setVisible(this.messageText, noData);
            ViewBindingAdapters.setVisible(this.recyclerView, hasData);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
