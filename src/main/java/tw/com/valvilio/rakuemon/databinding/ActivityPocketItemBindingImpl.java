package tw.com.valvilio.rakuemon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tw.com.valvilio.rakuemon.BR;
import tw.com.valvilio.rakuemon.pocket.PocketItemViewModel;
import tw.com.valvilio.rakuemon.pocket.adapter.AvailableBindingAdapter;

/**
 * An implementation class for ActivityPocketItemBinding; the exchange control and its text follow
 * the view model's count, watched as local field 0.
 */
public class ActivityPocketItemBindingImpl extends ActivityPocketItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPocketItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ActivityPocketItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        this.toolbarTitle.setTag(null);
        this.mainCanvas.setTag(null);
        this.closeButton.setTag(null);
        this.searchButton.setTag(null);
        this.exchangeButton.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((PocketItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PocketItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCountQuantityLiveData = null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (mViewModel != null) {
                // read viewModel.countQuantityLiveData
                viewModelCountQuantityLiveData = mViewModel.getCountQuantityLiveData();
            }
            updateLiveDataRegistration(0, viewModelCountQuantityLiveData);
            // A null model or null value gives a count of 0 for both adapters.
            int count = safeUnbox(viewModelCountQuantityLiveData != null ? viewModelCountQuantityLiveData.getValue() : null);
            AvailableBindingAdapter.bindExChangeLayout(this.exchangeButton, count);
            AvailableBindingAdapter.bindTotalCountText(this.countText, count);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
