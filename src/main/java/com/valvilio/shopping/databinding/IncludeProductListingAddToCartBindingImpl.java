/*
 * Shows or hides the add-to-cart layout depending on whether the bound product item is on the
 * wish-list screen. Setting the view model or calling invalidateAll sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock,
 * reads the screen type and passes the resulting flag to BindingAdapters.setVisible. Either bit
 * leads to the same recomputation, so any change re-evaluates the whole view.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter;

public class IncludeProductListingAddToCartBindingImpl extends IncludeProductListingAddToCartBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title view gets binding slot 1 and the root layout takes slot 0, which gives the two
        // slots requested from mapBindings below.
        sViewsWithIds.put(R.id.addToCartTitle, 1);
    }

    public IncludeProductListingAddToCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is cast to the root LinearLayout and slot 1 to the title TextView. The layout's tag
     * is cleared, setRootTag marks the root, and invalidateAll then schedules the first bind.
     */
    public IncludeProductListingAddToCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.addToCartLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced with bit 1 rather than ORed, and the next executeBindings
                // redoes every expression.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value that the field
            // holds before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the same id the setter passes to notifyPropertyChanged. Any other id leaves the
        // binding untouched and returns false, which tells the caller the variable does not belong
        // here.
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
        // Only the dirty bit is written under the lock. The views read this field when
        // executeBindings runs, not during this call.
        this.productItemViewModel = ProductItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable fields are tracked and
        // there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together means a setter call during the bind sets a fresh
        // bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvilio.shopping.common.productlisting.ProductListingItemViewModel productItemViewModel = this.productItemViewModel;
        ProductListingAdapter.ScreenType productItemViewModelScreenType = null;
        boolean productItemViewModelScreenTypeProductListingAdapterScreenTypeWishListProductItemViewModelScreenTypeEqualsProductListingAdapterScreenTypeWishList = false;

        // The 0x3 mask covers both bits. For example, 0x2 after invalidateAll or 0x1 after the
        // setter both pass the test and recompute the flag.
        if ((dirtyFlags & 0x3L) != 0) {

                if (productItemViewModel != null) {
                    // read productItemViewModel.screenType
                    productItemViewModelScreenType = productItemViewModel.getScreenType();
                }

                // A null model or a null screen type leaves the flag false, so setVisible receives
                // true only when the screen type equals WISH_LIST.
                if (productItemViewModelScreenType != null) {
                    // read productItemViewModel.screenType.equals(ProductListingAdapter.ScreenType.WISH_LIST)
                    productItemViewModelScreenTypeProductListingAdapterScreenTypeWishListProductItemViewModelScreenTypeEqualsProductListingAdapterScreenTypeWishList = productItemViewModelScreenType.equals(ProductListingAdapter.ScreenType.WISH_LIST);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.addToCartLayout, productItemViewModelScreenTypeProductListingAdapterScreenTypeWishListProductItemViewModelScreenTypeEqualsProductListingAdapterScreenTypeWishList);
        }
    }
    // bit 0: view model changed, bit 1: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
