/*
 * Drives the shop fragment's visibilities from two inputs: a loading flag, and a ShopViewModel
 * whose viewState LiveData holds a UiResponseState. Each setter, and each change of the observed
 * viewState, sets its own bit in mDirtyFlags and asks for a rebind. executeBindings takes and
 * clears the bits and updates only the views whose inputs are among them. The viewState decides
 * which of three empty views is shown and how the list is shown, while the loading flag alone
 * drives the progress bar.
 */
package tw.com.valvilio.rakuemon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import tw.com.valvilio.rakuemon.BR;

import tw.com.valvilio.rakuemon.pocket.adapter.ShopBindingAdapter;

import tw.com.valvilio.rakuemon.R;
import tw.com.valvilio.rakuemon.utility.UiResponseState;
import tw.com.valvilio.rakuemon.utility.adapter.CustomBindingAdapter;

/**
 * An implementation class for FragmentShopBinding.
 */
public class FragmentShopBindingImpl extends FragmentShopBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Three views with no bound expression are placed in slots 4 to 6 by id; slots 0 to 3 hold
        // the bound views.
        sViewsWithIds.put(R.id.include_pocketShop_empty, 4);
        sViewsWithIds.put(R.id.include_pocketShop_empty06, 5);
        sViewsWithIds.put(R.id.include_state_empty_for_network, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 holds the root view, which is the swipe refresh layout, and slot 1
        // holds the inner constraint layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single viewState LiveData observed in slot 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[2]
            );
        this.progressBar.setTag(null);
        this.swipeRefresh.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets only bit 0x8, which both executeBindings masks include, so the first bind updates
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.loading == variableId) {
            // The cast unboxes a Boolean, so a null value for loading throws NullPointerException
            // instead of clearing the flag.
            setLoading((boolean) variable);
        }
        else if (BR.shopViewModel == variableId) {
            setShopViewModel((tw.com.valvilio.rakuemon.pocket.ShopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            // Bit 0x2 falls only under the progress bar mask 0xa, so a loading change leaves the
            // empty views and the list alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }
    @Override
    public void setShopViewModel(@Nullable tw.com.valvilio.rakuemon.pocket.ShopViewModel ShopViewModel) {
        this.mShopViewModel = ShopViewModel;
        synchronized(this) {
            // Bit 0x4 makes executeBindings fetch viewState again and re-register the observer in
            // slot 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.shopViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewStateChanged((androidx.lifecycle.LiveData<tw.com.valvilio.rakuemon.utility.UiResponseState>) object, fieldId);
        }
        return false;
    }
    public final boolean onViewStateChanged(androidx.lifecycle.LiveData<tw.com.valvilio.rakuemon.utility.UiResponseState> liveData, int fieldId) {
        // Only BR._all, the id a LiveData change is reported with, sets bit 0x1 and triggers a
        // rebind; any other id returns false.
        if (fieldId == BR._all) {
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
        boolean loading = mLoading;
        tw.com.valvilio.rakuemon.pocket.ShopViewModel shopViewModel = mShopViewModel;
        boolean shopViewModelViewStateEmptyInstanceOfTwComRakutenRakuemonUtilityUiResponseStateEmpty = false;
        boolean shopViewModelViewStateEmptyOtherInstanceOfTwComRakutenRakuemonUtilityUiResponseStateEmptyOther = false;
        LiveData<UiResponseState> shopViewModelViewState = null;
        boolean shopViewModelViewStateErrorInstanceOfTwComRakutenRakuemonUtilityUiResponseStateError = false;
        UiResponseState shopViewModelViewStateGetValue = null;

        // The 0xd mask is bits 0x1, 0x4 and 0x8: a viewState change, a new view model or a full
        // invalidate. For example, dirty bits of 0x2 give 0x2 & 0xd = 0 and 0x2 & 0xa = 0x2, so
        // only the progress bar is updated.
        if ((dirtyFlags & 0xdL) != 0) {

                if (shopViewModel != null) {
                    // read shopViewModel.viewState
                    shopViewModelViewState = shopViewModel.getViewState();
                }
                // Switches the observation to the current view model's viewState; a null view
                // model passes null and stops observing the old LiveData.
                updateLiveDataRegistration(0, shopViewModelViewState);


                if (shopViewModelViewState != null) {
                    // read shopViewModel.viewState.getValue()
                    shopViewModelViewStateGetValue = shopViewModelViewState.getValue();
                }
                // read shopViewModel.viewState.getValue() instanceof tw.com.valvilio.rakuemon.utility.UiResponseState.Error
                shopViewModelViewStateErrorInstanceOfTwComRakutenRakuemonUtilityUiResponseStateError = shopViewModelViewStateGetValue instanceof UiResponseState.Error;
                // read shopViewModel.viewState.getValue() instanceof tw.com.valvilio.rakuemon.utility.UiResponseState.Empty
                shopViewModelViewStateEmptyInstanceOfTwComRakutenRakuemonUtilityUiResponseStateEmpty = shopViewModelViewStateGetValue instanceof UiResponseState.Empty;
                // read shopViewModel.viewState.getValue() instanceof tw.com.valvilio.rakuemon.utility.UiResponseState.EmptyOther
                shopViewModelViewStateEmptyOtherInstanceOfTwComRakutenRakuemonUtilityUiResponseStateEmptyOther = shopViewModelViewStateGetValue instanceof UiResponseState.EmptyOther;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ShopBindingAdapter.setVisibleGone(this.emptyView, shopViewModelViewStateEmptyInstanceOfTwComRakutenRakuemonUtilityUiResponseStateEmpty);
            ShopBindingAdapter.setVisibleGone(this.emptyView06, shopViewModelViewStateEmptyOtherInstanceOfTwComRakutenRakuemonUtilityUiResponseStateEmptyOther);
            ShopBindingAdapter.setVisibleGone(this.networkEmptyView, shopViewModelViewStateErrorInstanceOfTwComRakutenRakuemonUtilityUiResponseStateError);
            // Receives the raw state, which may be null, rather than a boolean, so the rule for
            // the list's visibility lives in CustomBindingAdapter.
            CustomBindingAdapter.setDataListVisibility(this.recyclerView, shopViewModelViewStateGetValue);
        }
        // The 0xa mask is bits 0x2 and 0x8, so the progress bar is touched only when loading
        // changes or everything is invalidated, never on a viewState change alone.
        if ((dirtyFlags & 0xaL) != 0) {
            ShopBindingAdapter.setVisibleGone(this.progressBar, loading);
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x8.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
