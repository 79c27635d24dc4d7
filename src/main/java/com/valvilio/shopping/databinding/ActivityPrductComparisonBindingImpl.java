/*
 * Concrete binding for the comparison layout. It maps the view tree into an 11-slot array, passes
 * the typed views to the parent constructor, and binds only one thing: the visibility of
 * titleText. State flows through mDirtyFlags. setHasData and invalidateAll set bits while holding
 * the object's lock, and requestRebind schedules a pass. executeBindings then takes and clears the
 * bits and calls setVisible when hasData or a full invalidation is pending. setViewModel only
 * stores the reference.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPrductComparisonBindingImpl extends ActivityPrductComparisonBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 2 through 10 of the bindings array. Slots 0 and 1, the root
     * and titleText, are not listed here, and their tags are cleared in the constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131296778, 2);
        sViewsWithIds.put(2131296587, 3);
        sViewsWithIds.put(2131296375, 4);
        sViewsWithIds.put(2131296966, 5);
        sViewsWithIds.put(2131297374, 6);
        sViewsWithIds.put(2131297380, 7);
        sViewsWithIds.put(2131297308, 8);
        sViewsWithIds.put(2131296983, 9);
        sViewsWithIds.put(2131296957, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityPrductComparisonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 11 slots (indices 0 to 10), which the array constructor
        // then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityPrductComparisonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered. Each cast fixes a slot
        // to a view, for example slot 4 to appBar and slot 1 to titleText.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[10]
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets flag 0x4 so that the first executeBindings applies titleText visibility even if
        // setHasData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone is enough, because executeBindings tests the
                // mask 0x5, which is 0x1 | 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending work, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 13 routes to setHasData and id 44 to setViewModel. Any other id returns false,
        // telling the caller this layout has no such variable. Unboxing a null for id 13 throws
        // NullPointerException.
        boolean variableSet = true;
        if (13 == variableId) {
            setHasData((boolean) variable);
        }
        else if (44 == variableId) {
            setViewModel((com.valvilio.shopping.search.comparison.ProductComparisonViewModel) variable);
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
            // The bit is set under the lock before the rebind is requested, so the pass that runs
            // afterwards sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.valvilio.shopping.search.comparison.ProductComparisonViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside one lock means a setter running at the same moment lands
            // in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasData = mHasData;
        boolean hasDataNot = false;
        // Example: after setHasData(false), dirtyFlags is 0x1 and 0x1 & 0x5 is nonzero, so
        // hasDataNot becomes true and that is the value setVisible receives for titleText.
        if ((dirtyFlags & 0x5L) != 0) {
            hasDataNot = !hasData;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.titleText, hasDataNot);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasData
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
