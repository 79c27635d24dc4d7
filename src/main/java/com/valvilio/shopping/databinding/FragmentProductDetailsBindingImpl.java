/*
 * Binds the product detail screen: it shows or hides the progress bar from the view model's
 * loading-indicator LiveData and passes the same view model into the included
 * product_detail_content binding. Setters and LiveData callbacks only set dirty bits and request a
 * rebind; executeBindings reads the bits to decide which views to touch. The included binding
 * shares the parent's lifecycle owner, is invalidated and checked for pending work with the
 * parent, and is executed at the end of each parent pass.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.valvilio.shopping.BR;
import com.valvilio.shopping.productdetail.ProductDetailViewModel;

import bindingadapters.ViewBindingAdapters;

public class FragmentProductDetailsBindingImpl extends FragmentProductDetailsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes product_detail_content, whose binding goes into slot 2 of
        // the three-slot array; slot 1 is the progress bar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"product_detail_content"},
            new int[] {2},
            new int[] {com.valvilio.shopping.R.layout.product_detail_content});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public FragmentProductDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is contentBinding, 1 is the loading-indicator LiveData.
        super(bindingComponent, root, 2
            , (com.valvilio.shopping.databinding.ProductDetailContentBinding) bindings[2]
            , (com.valvilio.shopping.home.WebViewProgressBar) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.contentBinding);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so a full refresh also rebinds its views.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setMainViewModel((ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle as this one.
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setMainViewModel(@Nullable ProductDetailViewModel MainViewModel) {
        this.mainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onContentBindingChanged((com.valvilio.shopping.databinding.ProductDetailContentBinding) object, fieldId);
            case 1 :
                return onLoadingIndicatorChanged((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onContentBindingChanged(com.valvilio.shopping.databinding.ProductDetailContentBinding ContentBinding, int fieldId) {
        // Only BR._all marks a bit; any other field ID is reported as not handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadingIndicatorChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> LoadingIndicator, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        java.lang.Boolean loadingIndicatorBoolean = null;
        LiveData<java.lang.Boolean> loadingIndicator = null;
        com.valvilio.shopping.productdetail.ProductDetailViewModel mainViewModel = this.mainViewModel;

        // Mask 0xe covers a loading-indicator change (0x2), a new view model (0x4) and a full
        // refresh (0x8). Example: the LiveData emits true and the flags are 0x2, so the value is
        // re-read and the progress bar gets true. Since 0x2 & 0xc is zero, the included binding
        // keeps its view model.
        if ((dirtyFlags & 0xeL) != 0) {



                if (mainViewModel != null) {
                    // read mainViewModel.loadingIndicator
                    loadingIndicator = mainViewModel.getShowLoadingIndicator();
                }
                // Re-registering on each pass moves the observer to the current view model's
                // LiveData, and passing null drops the observation when there is no view model.
                updateLiveDataRegistration(1, loadingIndicator);


                if (loadingIndicator != null) {
                    // read mainViewModel.loadingIndicator.getValue()
                    loadingIndicatorBoolean = loadingIndicator.getValue();
                }
        }
        // Mask 0xc is the view model bit 0x4 plus the full-refresh bit 0x8, so a loading-indicator
        // tick alone does not hand the view model down again.
        if ((dirtyFlags & 0xcL) != 0) {

                this.contentBinding.setMainViewModel(mainViewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // A null LiveData or unset value reaches setVisible as null.
                ViewBindingAdapters.setVisible(this.progressBar, loadingIndicatorBoolean);
        }
        // Runs last so the included binding sees a view model set in this same pass.
        executeBindingsOn(contentBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentBinding
        flag 1 (0x2L): loadingIndicator
        flag 3 (0x8L): null
    flag mapping end*/
}
