/*
 * Binds one ProductListingItemViewModel to a product-information layout made of a price view, a
 * point view, a rank-price text, a rating bar, a rating-count text and a name text.
 * setProductItemViewModel, or setVariable with id 22, stores the model, sets a dirty bit and asks
 * for a rebind. executeBindings later takes and clears the dirty bits under the object lock, reads
 * each value from the model once, and pushes the values to the views through the app's binding
 * adapters. mDirtyFlags is the state shared by all these methods, and every access to it
 * synchronizes on this.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IncludeRankingProductListingInformationBindingImpl extends IncludeRankingProductListingInformationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the banner text and the note container are looked up by resource id, into slots 7
        // and 8 of the bindings array; the other views are located by tag and the constructor
        // resets those tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvilio.shopping.R.id.banner_text_view, 7);
        sViewsWithIds.put(com.valvilio.shopping.R.id.note_container, 8);
    }

    public IncludeRankingProductListingInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array from the inflated root, with the root container in slot
        // 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public IncludeRankingProductListingInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.valvilio.shopping.search.ItemListPriceTextView) bindings[2]
            , (com.valvilio.shopping.search.ProductListingPointView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RatingBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // The tags are reset to null once each view is held in a field.
        this.container.setTag(null);
        this.priceView.setTag(null);
        this.pointView.setTag(null);
        this.itemPriceText.setTag(null);
        this.ratingBar.setTag(null);
        this.ratingCountText.setTag(null);
        this.itemNameText.setTag(null);
        setRootTag(root);
        // The first executeBindings pass pushes values even before any model is set, leaving the
        // views with defaults: rating 0f and null texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bits are replaced by 0x2, which
                // still lies inside the 0x3 mask that executeBindings tests, so every view is
                // rebound.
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
        // Only id 22 is accepted and any other id returns false; the cast throws
        // ClassCastException if the object is not a ProductListingItemViewModel.
        boolean variableSet = true;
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
        this.mProductItemViewModel = ProductItemViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed, and it is set before requestRebind so that the
            // pending pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base constructor is 0, so nothing is observed and no
        // field change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a change that arrives while
            // the rest of this method runs sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float productItemViewModelItemRating = 0f;
        com.valvilio.shopping.common.productlisting.ProductListingItemViewModel productItemViewModel = mProductItemViewModel;
        boolean productItemViewModelSearchDocsNotNull = false;
        android.text.Spannable productItemViewModelItemRankPrice = null;
        jp.co.valvilio.api.globalmall.model.search.TWSearchDocs productItemViewModelSearchDocs = null;
        java.lang.String productItemViewModelItemRatingCount = null;
        java.lang.String productItemViewModelItemName = null;

        // The mask 0x3 covers both the model bit and the invalidate bit. For example, after
        // invalidateAll the flags are 0x2, 0x2 & 0x3 = 2, which is nonzero, so all values are
        // reloaded.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default: rating 0f, the texts null and
                // searchDocs null.
                if (productItemViewModel != null) {
                    // read ProductItemViewModel.itemRankPrice
                    productItemViewModelItemRankPrice = productItemViewModel.getItemRankPrice();
                    // read ProductItemViewModel.searchDocs
                    productItemViewModelSearchDocs = productItemViewModel.getSearchDocs();
                    // read ProductItemViewModel.itemRating
                    productItemViewModelItemRating = productItemViewModel.getItemRating();
                    // read ProductItemViewModel.itemRatingCount
                    productItemViewModelItemRatingCount = productItemViewModel.getItemRatingCount();
                    // read ProductItemViewModel.itemName
                    productItemViewModelItemName = productItemViewModel.getItemName();
                }


                // read ProductItemViewModel.searchDocs != null
                productItemViewModelSearchDocsNotNull = (productItemViewModelSearchDocs) != (null);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The price and point views receive the whole model, which may be null, rather than a
            // single value.
            com.valvilio.shopping.common.productlisting.ProductListingBindingAdapters.setItemListPriceTextView(this.priceView, productItemViewModel);
            // setVisible receives false whenever the model is null or its searchDocs is null.
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.pointView, productItemViewModelSearchDocsNotNull);
            com.valvilio.shopping.common.productlisting.ProductListingBindingAdapters.setPointView(this.pointView, productItemViewModel);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setSpannableText(this.itemPriceText, productItemViewModelItemRankPrice);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setRating(this.ratingBar, productItemViewModelItemRating);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setText(this.ratingCountText, productItemViewModelItemRatingCount);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setText(this.itemNameText, productItemViewModelItemName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productItemViewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
