package tw.com.valvilio.rakuemon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import tw.com.valvilio.rakuemon.BR;
import tw.com.valvilio.rakuemon.account.MonkeysMemberCardViewModel;
import tw.com.valvilio.rakuemon.pocket.adapter.ShopBindingAdapter;
import tw.com.valvilio.rakuemon.utility.UiResponseState;

/**
 * An implementation class for FragmentMemberShipBinding: the error view follows
 * accountViewModel.viewState, the progress bar follows showProgressBar.
 */
public class FragmentMemberShipBindingImpl extends FragmentMemberShipBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentMemberShipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragmentMemberShipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.errorView.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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
        if (BR.accountViewModel == variableId) {
            setAccountViewModel((MonkeysMemberCardViewModel) variable);
        }
        else if (BR.showProgressBar == variableId) {
            setShowProgressBar((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountViewModel(@Nullable MonkeysMemberCardViewModel AccountViewModel) {
        this.mAccountViewModel = AccountViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.accountViewModel);
        super.requestRebind();
    }

    @Override
    public void setShowProgressBar(boolean ShowProgressBar) {
        this.mShowProgressBar = ShowProgressBar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showProgressBar);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewStateChanged((LiveData<UiResponseState>) object, fieldId);
        }
        return false;
    }

    public final boolean onViewStateChanged(LiveData<UiResponseState> liveData, int fieldId) {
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
        MonkeysMemberCardViewModel accountViewModel = mAccountViewModel;
        boolean showProgressBar = mShowProgressBar;
        LiveData<UiResponseState> accountViewModelViewState = null;
        UiResponseState accountViewModelViewStateGetValue = null;

        if ((dirtyFlags & 0xbL) != 0) {
                // read accountViewModel.viewState
                if (accountViewModel != null) {
                    accountViewModelViewState = accountViewModel.getViewState();
                }
                updateLiveDataRegistration(0, accountViewModelViewState);
                if (accountViewModelViewState != null) {
                    accountViewModelViewStateGetValue = accountViewModelViewState.getValue();
                }
            ShopBindingAdapter.setVisibleGone(this.errorView, accountViewModelViewStateGetValue instanceof UiResponseState.Error);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ShopBindingAdapter.setVisibleGone(this.progressBar, showProgressBar);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountViewModel.viewState
        flag 1 (0x2L): accountViewModel
        flag 2 (0x4L): showProgressBar
        flag 3 (0x8L): null
    flag mapping end*/
}
