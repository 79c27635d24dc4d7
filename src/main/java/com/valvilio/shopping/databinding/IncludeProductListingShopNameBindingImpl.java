/*
 * Shows the shop name and sends clicks on the row's container to the view model's
 * onShopNameClicked. Setting the model or calling invalidateAll marks mDirtyFlags and requests a
 * rebind. executeBindings then reads the shop name and prepares a reusable click listener aimed at
 * the current model. With a null model, both the listener and the text are set to null.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel;

public class IncludeProductListingShopNameBindingImpl extends IncludeProductListingShopNameBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon takes slot 2, after the container in slot 0 and the name text in slot 1, which
        // gives the three slots passed to mapBindings.
        sViewsWithIds.put(R.id.shopIcon, 2);
    }
    /**
     * Created on the first bind with a non-null model and reused afterwards, with only its target
     * model replaced on later binds.
     */
    public com.valvilio.shopping.databinding.IncludeProductListingShopNameBindingImpl.OnClickListenerImpl mProductItemViewModelOnShopNameClickedOnClickListener;

    public IncludeProductListingShopNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public IncludeProductListingShopNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.shopNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is set, and executeBindings treats either bit the same way.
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
        // 22 is the property id that the setter also sends through notifyPropertyChanged, and
        // other ids return false.
        if (22 == variableId) {
            setProductItemViewModel((com.valvilio.shopping.common.productlisting.ProductListingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductItemViewModel(@Nullable com.valvilio.shopping.common.productlisting.ProductListingItemViewModel ProductItemViewModel) {
        this.productItemViewModel = ProductItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together, so a setter call made during the bind
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvilio.shopping.common.productlisting.ProductListingItemViewModel productItemViewModel = this.productItemViewModel;
        com.valvilio.shopping.databinding.IncludeProductListingShopNameBindingImpl.OnClickListenerImpl androidDatabindingViewDataBindingSafeUnboxProductItemViewModelOnShopNameClickedOnClickListener = null;
        java.lang.String productItemViewModelShopName = null;

        // The null check on the model is part of this condition. A null model skips both reads and
        // leaves the listener and the name null.
        if ((dirtyFlags & 0x3L) != 0 && productItemViewModel != null) {

                // read ProductItemViewModel::onShopNameClicked
                androidDatabindingViewDataBindingSafeUnboxProductItemViewModelOnShopNameClickedOnClickListener = ((mProductItemViewModelOnShopNameClickedOnClickListener == null) ? (mProductItemViewModelOnShopNameClickedOnClickListener = new com.valvilio.shopping.databinding.IncludeProductListingShopNameBindingImpl.OnClickListenerImpl()) : mProductItemViewModelOnShopNameClickedOnClickListener).setValue(productItemViewModel);
                // read productItemViewModel.shopName
                productItemViewModelShopName = productItemViewModel.getShopName();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing a null listener replaces any earlier click handler on the container.
            this.container.setOnClickListener(androidDatabindingViewDataBindingSafeUnboxProductItemViewModelOnShopNameClickedOnClickListener);
            TextViewBindingAdapter.setText(this.shopNameText, productItemViewModelShopName);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setText(this.shopNameText, productItemViewModelShopName);
        }
    }
    /**
     * Holds the model that a click is forwarded to. The binding keeps one instance and calls
     * setValue on it on each bind, instead of allocating a new listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public ProductListingItemViewModel value;
        public OnClickListenerImpl setValue(ProductListingItemViewModel value) {
            this.value = value;
            // Returning null for a null model means the caller installs no listener, rather than
            // one without a target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's handler.
            this.value.onShopNameClicked(arg0);
        }
    }
    // bit 0: view model changed, bit 1: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
