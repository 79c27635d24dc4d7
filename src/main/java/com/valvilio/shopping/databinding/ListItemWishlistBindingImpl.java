/*
 * Binds one wishlist row. It reads a WishListItemViewModel into text, image, rating, colour and
 * click-listener settings on the row's views, and forwards the same model to an included
 * sales-status binding. The constructor maps the inflated hierarchy into a 22-slot array, hands
 * the slots to the superclass fields and calls invalidateAll, so the first executeBindings fills
 * everything. Setting the model, invalidating, or a change in the included binding each set a bit
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and updates what they cover.
 */
package com.valvilio.shopping.databinding;

import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvilio.shopping.common.dataBinding.BindingAdapters;
import com.valvilio.shopping.common.productlisting.ProductListingBindingAdapters;
import com.valvilio.shopping.common.productlisting.ProductListingThumbnailView;
import com.valvilio.shopping.search.ProductListingPointView;
import com.valvilio.shopping.wishlist.WishListItemViewModel;

public class ListItemWishlistBindingImpl extends ListItemWishlistBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Tells mapBindings that slot 0, the root, includes the sales-status layout, whose binding
        // lands in slot 17 of the 22-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[]{"include_product_listing_sales_status"}, new int[]{17}, new int[]{com.valvilio.shopping.R.layout.include_product_listing_sales_status});
        // Views that have an id but no binding expressions, mapped from resource id to their slot
        // in the bindings array; slot 16 is later wrapped as a line-border binding when present.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvilio.shopping.R.id.layoutPoint, 16);
        sViewsWithIds.put(com.valvilio.shopping.R.id.layoutRating1, 18);
        sViewsWithIds.put(com.valvilio.shopping.R.id.imgRating1, 19);
        sViewsWithIds.put(com.valvilio.shopping.R.id.placeholderImage, 20);
        sViewsWithIds.put(com.valvilio.shopping.R.id.layoutProductThumbnail, 21);
    }

    // cached click listeners, reused across rebinds
    public OnClickListenerImpl mOnItemClickListener;
    public OnClickListenerImpl1 mShowDialogListener;
    public OnClickListenerImpl2 mOnActionClickListener;
    /**
     * Bit 0x1 marks a change reported by the included sales-status binding, 0x2 a new view model
     * and 0x4 a full invalidation; the initial all-ones value is replaced by 0x4 when the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    /**
     * Kept here because the superclass constructor takes no parameter for slots 7 and 8.
     */
    @NonNull
    public final RatingBar mboundView7;

    @NonNull
    public final RatingBar mboundView8;

    public ListItemWishlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public ListItemWishlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which the included sales-status binding uses as
        // local field id 0; slot 16 may be null, and then no line-border binding is made.
        super(bindingComponent, root, 1
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (ImageView) bindings[19]
                , (TextView) bindings[2]
                , (ImageView) bindings[21]
                , (IncludeProductListingSalesStatusBinding) bindings[17]
                , (ProductListingThumbnailView) bindings[1]
                , (ProductListingPointView) bindings[6]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , bindings[16] != null ? IncludeLineBorderBinding.bind((View) bindings[16]) : null
                , (ImageView) bindings[20]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (View) bindings[10]
                , (TextView) bindings[15]
        );
        // Clears the tags mapBindings used to locate each view, now that the view is held in a
        // field.
        this.tvAddToCart.setTag(null);
        this.tvComparePrice.setTag(null);
        this.tvDiscount.setTag(null);
        // Registers the included binding so its property changes come back through onFieldChange
        // with local field id 0.
        setContainedBinding(this.tvOutOfStock);
        this.tvProductThumbnail.setTag(null);
        this.pointView.setTag(null);
        this.tvPrice.setTag(null);
        this.tvReviewCount.setTag(null);
        this.tvProductTitle.setTag(null);
        this.mboundView7 = (RatingBar) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (RatingBar) bindings[8];
        this.mboundView8.setTag(null);
        this.tvShopName.setTag(null);
        this.tvSubmitReview.setTag(null);
        this.wishlistItem.setTag(null);
        this.tvVariant.setTag(null);
        this.view.setTag(null);
        this.tvWriteReview.setTag(null);
        // setRootTag links this binding to the root view; invalidateAll then marks everything
        // dirty so the first pass binds every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a model set while this pass runs marks a
        // new bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in force when the model is null: texts and image URL get null,
        // booleans false, rating 0 and every click listener null, which clears the views'
        // listeners.
        float wishListItemViewModelItemRating = 0f;
        WishListItemViewModel wishListItemViewModel = mWishListItemViewModel;
        boolean wishListItemViewModelHasStatusMessage = false;
        boolean wishListItemViewModelHasStatusMessageDb = false;
        boolean wishListItemViewModelIsPurchaseBlocked = false;
        boolean wishListItemViewModelWishListUpdated = false;
        Spannable wishListItemViewModelItemPrice = null;
        String wishListItemViewModelItemRatingCount = null;
        String wishListItemViewModelThumbnailErrorMsg = null;
        String wishListItemViewModelItemName = null;
        String wishListItemViewModelUrlString = null;
        String wishListItemViewModelShopName = null;
        String wishListItemViewModelDisplayVariant = null;
        View.OnClickListener wishListItemViewModelOnItemClickAndroidViewViewOnClickListener = null;
        View.OnClickListener wishListItemViewModelShowDialogAndroidViewViewOnClickListener = null;
        View.OnClickListener wishListItemViewModelOnActionClickAndroidViewViewOnClickListener = null;

        // Mask 0x6 covers a new model (0x2) and full invalidation (0x4); a lone 0x1 from the
        // included binding gives 0x1 & 0x6 = 0 and skips this section.
        if ((dirtyFlags & 0x6L) != 0) {


            // Each cached listener's setValue stores the model and returns the listener itself, so
            // one instance per kind is reused across rebinds.
            if (wishListItemViewModel != null) {
                // read wishListItemViewModel.wishListUpdated
                wishListItemViewModelWishListUpdated = wishListItemViewModel.getWishListUpdated();
                // read wishListItemViewModel::onItemClick
                wishListItemViewModelOnItemClickAndroidViewViewOnClickListener = (((mOnItemClickListener == null) ? (mOnItemClickListener = new OnClickListenerImpl()) : mOnItemClickListener).setValue(wishListItemViewModel));
                // read wishListItemViewModel.shopName
                wishListItemViewModelShopName = wishListItemViewModel.getShopName();
                // read wishListItemViewModel.hasStatusMessage()
                wishListItemViewModelHasStatusMessage = wishListItemViewModel.hasStatusMessage();
                // read wishListItemViewModel.itemName
                wishListItemViewModelItemName = wishListItemViewModel.getItemName();
                // read wishListItemViewModel.thumbnailErrorMsg
                wishListItemViewModelThumbnailErrorMsg = wishListItemViewModel.getThumbnailErrorMsg();
                // read wishListItemViewModel.itemRating
                wishListItemViewModelItemRating = wishListItemViewModel.getItemRating();
                // read wishListItemViewModel.itemPrice
                wishListItemViewModelItemPrice = wishListItemViewModel.getItemPrice();
                // read wishListItemViewModel::showDialog
                wishListItemViewModelShowDialogAndroidViewViewOnClickListener = (((mShowDialogListener == null) ? (mShowDialogListener = new OnClickListenerImpl1()) : mShowDialogListener).setValue(wishListItemViewModel));
                // read wishListItemViewModel.isPurchaseBlocked()
                wishListItemViewModelIsPurchaseBlocked = wishListItemViewModel.isPurchaseBlocked();
                // read wishListItemViewModel.displayVariant
                wishListItemViewModelDisplayVariant = wishListItemViewModel.getDisplayVariant();
                // read wishListItemViewModel::onActionClick
                wishListItemViewModelOnActionClickAndroidViewViewOnClickListener = (((mOnActionClickListener == null) ? (mOnActionClickListener = new OnClickListenerImpl2()) : mOnActionClickListener).setValue(wishListItemViewModel));
                // read wishListItemViewModel.itemRatingCount
                wishListItemViewModelItemRatingCount = wishListItemViewModel.getItemRatingCount();
                // read wishListItemViewModel.urlString
                wishListItemViewModelUrlString = wishListItemViewModel.getUrlString();
            }


            // read !wishListItemViewModel.hasStatusMessage()
            wishListItemViewModelHasStatusMessageDb = !wishListItemViewModelHasStatusMessage;
        }

        // With a null model the negated status flag is true, so the colour adapters receive true
        // while the raw status flag is false.
        if ((dirtyFlags & 0x6L) != 0) {
            ProductListingBindingAdapters.setTextBasedOnViewModel(this.tvAddToCart, wishListItemViewModel);
            ProductListingBindingAdapters.setPurchaseBlocked(this.tvAddToCart, wishListItemViewModelIsPurchaseBlocked);
            ProductListingBindingAdapters.setPurchaseBlocked(this.tvComparePrice, wishListItemViewModelIsPurchaseBlocked);
            BindingAdapters.setText(this.tvDiscount, wishListItemViewModelThumbnailErrorMsg);
            this.tvOutOfStock.setProductItemViewModel(wishListItemViewModel);
            ProductListingBindingAdapters.setImage(this.tvProductThumbnail, wishListItemViewModelUrlString);
            ProductListingBindingAdapters.setSoldOutBackground(this.pointView, wishListItemViewModel);
            TextViewBindingAdapter.setText(this.tvPrice, wishListItemViewModelItemPrice);
            ProductListingBindingAdapters.setWishListTextColor(this.tvPrice, wishListItemViewModelHasStatusMessageDb);
            TextViewBindingAdapter.setText(this.tvReviewCount, wishListItemViewModelItemRatingCount);
            TextViewBindingAdapter.setText(this.tvProductTitle, wishListItemViewModelItemName);
            ProductListingBindingAdapters.setWishListTextColor(this.tvProductTitle, wishListItemViewModelHasStatusMessageDb);
            // The two rating bars get opposite flags: with hasStatusMessage false, bar 7 receives
            // true and bar 8 false, and the reverse when it is true; both get the same rating
            // value.
            ProductListingBindingAdapters.setWishListRating(this.mboundView7, wishListItemViewModelHasStatusMessageDb, wishListItemViewModelItemRating);
            ProductListingBindingAdapters.setWishListRating(this.mboundView8, wishListItemViewModelHasStatusMessage, wishListItemViewModelItemRating);
            TextViewBindingAdapter.setText(this.tvShopName, wishListItemViewModelShopName);
            // tvSubmitReview triggers onItemClick, view triggers onActionClick and tvWriteReview
            // triggers showDialog, each through its cached listener.
            this.tvSubmitReview.setOnClickListener(wishListItemViewModelOnItemClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.tvVariant, wishListItemViewModelDisplayVariant);
            ProductListingBindingAdapters.setWishListTextColor(this.tvVariant, wishListItemViewModelHasStatusMessageDb);
            this.view.setOnClickListener(wishListItemViewModelOnActionClickAndroidViewViewOnClickListener);
            this.tvWriteReview.setOnClickListener(wishListItemViewModelShowDialogAndroidViewViewOnClickListener);
            BindingAdapters.setWishListUpdated(this.tvWriteReview, wishListItemViewModelWishListUpdated);
        }
        // Runs outside the mask, so the included binding flushes its own pending changes on every
        // pass, including one started only by bit 0x1.
        executeBindingsOn(tvOutOfStock);
    }

    /**
     * True when this binding has dirty bits or the included binding reports pending work of its
     * own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tvOutOfStock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces any dirty bits with 0x4 rather than adding to them, invalidates the included
     * binding too and asks for a rebind; 0x4 alone passes the 0x6 mask, so every view is rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        tvOutOfStock.invalidateAll();
        requestRebind();
    }

    /**
     * Only local field id 0, the included sales-status binding, is observed; any other id reports
     * no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTvOutOfStock((IncludeProductListingSalesStatusBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only property id 0 of the included binding counts: it sets bit 0x1 and returns true so a
     * rebind is scheduled; other ids are ignored.
     */
    public final boolean onChangeTvOutOfStock(IncludeProductListingSalesStatusBinding TvOutOfStock, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the same lifecycle owner down so the included binding observes with it as well.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tvOutOfStock.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 45 is accepted and routed to setWishListItemViewModel; any other id returns
     * false and changes nothing, and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (45 == variableId) {
            setWishListItemViewModel((WishListItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, sets bit 0x2, notifies observers of property 45 and requests a rebind; the
     * views change only when executeBindings later runs.
     */
    @Override
    public void setWishListItemViewModel(@Nullable WishListItemViewModel wishListItemViewModel) {
        this.mWishListItemViewModel = wishListItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        public WishListItemViewModel value;

        /**
         * Returns null for a null model so the view gets no listener; otherwise returns this,
         * letting one instance be re-pointed at each new model.
         */
        public OnClickListenerImpl setValue(WishListItemViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the model's onItemClick.
            this.value.onItemClick(arg0);
        }
    }

    /**
     * Same caching pattern as OnClickListenerImpl, forwarding clicks to showDialog.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        public WishListItemViewModel value;

        public OnClickListenerImpl1 setValue(WishListItemViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.showDialog(arg0);
        }
    }

    /**
     * Same caching pattern, forwarding clicks to onActionClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        public WishListItemViewModel value;

        public OnClickListenerImpl2 setValue(WishListItemViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onActionClick(arg0);
        }
    }
}
