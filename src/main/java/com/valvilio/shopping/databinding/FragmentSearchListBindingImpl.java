/*
 * Concrete binding for the search list layout. It maps the view tree into 14 slots, binds the
 * included line-border layout from slot 5, and controls the visibility of statusText,
 * composeBottom and progressBar. Setters and the LiveData callback OR bits into mDirtyFlags while
 * holding the object's lock. executeBindings takes and clears those bits. When the view model, its
 * loading LiveData or a full invalidation is pending, it re-reads getShowLoadingIndicator(), and
 * it makes only the setVisible calls whose masks match. Exactly one LiveData is observed, in local
 * field slot 0.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSearchListBindingImpl extends FragmentSearchListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps resource ids to slots 6 through 13. Slots 0 through 5 are filled without this
        // table.
        sViewsWithIds.put(2131296587, 6);
        sViewsWithIds.put(2131297370, 7);
        sViewsWithIds.put(2131297374, 8);
        sViewsWithIds.put(2131296780, 9);
        sViewsWithIds.put(2131297311, 10);
        sViewsWithIds.put(2131297380, 11);
        sViewsWithIds.put(2131297308, 12);
        sViewsWithIds.put(2131296983, 13);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineBorderBinding lineBorderBinding;

    public FragmentSearchListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are mapped, indices 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragmentSearchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared; slot 0 is used by the showLoadingIndicator LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout) bindings[10]
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (androidx.compose.ui.platform.ComposeView) bindings[8]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.valvilio.shopping.home.WebViewProgressBar) bindings[2]
            );
        this.appBar.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // If slot 5 is null, lineBorderBinding stays null. Otherwise IncludeLineBorderBinding.bind
        // wraps the view that already exists there.
        Object childViewDataBinding_0 = bindings[5];
        this.lineBorderBinding = childViewDataBinding_0 != null
                ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) childViewDataBinding_0)
                : null;
        this.statusText.setTag(null);
        this.composeBottom.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks used by executeBindings, 0xd and 0xa, so a full
                // invalidation rebinds all three views.
                mDirtyFlags = 0x8L;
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
        if (13 == variableId) {
            setHasData((boolean) variable);
        }
        else if (44 == variableId) {
            setViewModel((com.valvilio.shopping.search.result.SearchResultViewModel) variable);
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.valvilio.shopping.search.result.SearchResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside mask 0xd, so a new view model makes the next pass fetch its LiveData
            // and move the slot 0 observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Any other id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onLoadingIndicatorChanged((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onLoadingIndicatorChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> LoadingIndicator, int fieldId) {
        // Only fieldId 0 sets flag 0x1. Returning true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasData = mHasData;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowLoadingIndicator = null;
        java.lang.Boolean viewModelShowLoadingIndicatorValue = null;
        boolean hasDataNot1 = false;
        com.valvilio.shopping.search.result.SearchResultViewModel viewModel = mViewModel;
        // 0xd is 0x1 | 0x4 | 0x8: the loading LiveData changed, the view model changed, or
        // everything was invalidated.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.showLoadingIndicator
                    viewModelShowLoadingIndicator = viewModel.getShowLoadingIndicator();
                }
                // Runs even when the LiveData is null, so slot 0 stops observing the previous view
                // model's LiveData.
                updateLiveDataRegistration(0, viewModelShowLoadingIndicator);


                // The value stays null if there is no view model, no LiveData or no value yet, and
                // setVisible then receives that null Boolean.
                if (viewModelShowLoadingIndicator != null) {
                    // read viewModel.showLoadingIndicator.getValue()
                    viewModelShowLoadingIndicatorValue = viewModelShowLoadingIndicator.getValue();
                }
        }
        // 0xa is 0x2 | 0x8: hasData changed or everything was invalidated.
        if ((dirtyFlags & 0xaL) != 0) {
            hasDataNot1 = !hasData;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: after setHasData(true), dirtyFlags is 0x2. 0x2 & 0xa is nonzero, so
            // statusText gets false and composeBottom gets true. 0x2 & 0xd is zero, so progressBar
            // is left untouched.
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.statusText, hasDataNot1);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.composeBottom, hasData);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.progressBar, viewModelShowLoadingIndicatorValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showLoadingIndicator
        flag 1 (0x2L): hasData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
