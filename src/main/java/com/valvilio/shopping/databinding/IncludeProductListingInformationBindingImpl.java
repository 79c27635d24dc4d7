/*
 * Fills the product information views from one ProductListingItemViewModel. The setter and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings then reads the
 * name, price, rating, rating count and search docs from the model and hands each value to a
 * binding adapter. The point view is shown or hidden depending on whether search docs are present
 * and is also configured with the whole model, while the price view receives the whole model
 * rather than a single value.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.R;

public class IncludeProductListingInformationBindingImpl extends IncludeProductListingInformationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The two views without binding expressions take slots 7 and 8, after the seven bound
        // views in slots 0 to 6, which matches the size of 9 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296347, 7);
        sViewsWithIds.put(R.id.ratingLayout, 8);
    }

    public IncludeProductListingInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The slots are 0 container, 1 item name, 2 price view, 3 price text, 4 point view, 5 rating
     * bar, 6 rating count, 7 title and 8 rating layout. Each bound view's tag is cleared before
     * setRootTag and the first invalidateAll.
     */
    public IncludeProductListingInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.container.setTag(null);
        this.priceView.setTag(null);
        this.pointView.setTag(null);
        this.itemPriceText.setTag(null);
        this.ratingBar.setTag(null);
        this.ratingCountText.setTag(null);
        this.itemNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 1 is enough, because every binding in executeBindings is
                // recomputed when either bit is set.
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
        // 22 is the property id that the setter also reports through notifyPropertyChanged, and
        // any other id returns false.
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
        // The model is stored, marked dirty, announced and scheduled in that order, and the views
        // change only when executeBindings runs.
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
        // Taking and clearing the flags under the lock means that a change made during the bind
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvilio.shopping.common.productlisting.ProductListingItemViewModel productItemViewModel = this.productItemViewModel;
        java.lang.Object searchDocs = null;
        // These defaults apply when the model is null: the rating is 0, the strings and price are
        // null, and searchDocsNotNull stays false.
        float productItemViewModelItemRating = 0.0f;
        java.lang.String productItemViewModelItemRatingCount = null;
        boolean searchDocsNotNull = false;
        java.lang.String productItemViewModelItemName = null;
        android.text.Spannable productItemViewModelItemPrice = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (productItemViewModel != null) {
                    // read productItemViewModel.searchDocs
                    searchDocs = productItemViewModel.getSearchDocs();
                    // read productItemViewModel.itemPrice
                    productItemViewModelItemPrice = productItemViewModel.getItemPrice();
                    // read productItemViewModel.itemRating
                    productItemViewModelItemRating = productItemViewModel.getItemRating();
                    // read productItemViewModel.itemRatingCount
                    productItemViewModelItemRatingCount = productItemViewModel.getItemRatingCount();
                    // read productItemViewModel.itemName
                    productItemViewModelItemName = productItemViewModel.getItemName();
                }

                // read (searchDocs) != (null)
                searchDocsNotNull = (searchDocs) != (null);
        }
        // With a null model, every adapter receives the defaults above; for example, the rating
        // bar gets 0.0 and the point view's visibility flag is false. setItemListPriceTextView and
        // setPointView still receive the null model itself.
        if ((dirtyFlags & 0x3L) != 0) {
            com.valvilio.shopping.common.productlisting.ProductListingBindingAdapters.setItemListPriceTextView(this.priceView, productItemViewModel);
            // Visibility is applied to the point view before setPointView configures the same view
            // from the model.
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.pointView, searchDocsNotNull);
            com.valvilio.shopping.common.productlisting.ProductListingBindingAdapters.setPointView(this.pointView, productItemViewModel);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setSpannableText(this.itemPriceText, productItemViewModelItemPrice);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setRating(this.ratingBar, productItemViewModelItemRating);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setText(this.ratingCountText, productItemViewModelItemRatingCount);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setText(this.itemNameText, productItemViewModelItemName);
        }
    }
    // bit 0: view model changed, bit 1: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
