/*
 * Binds the ranking thumbnail and owns a nested sales-status binding included in its root layout.
 * executeBindings loads the thumbnail image from the model's URL, sets the rank text and image
 * from the rank string, and shows the rank container only for the RANKING screen type. It also
 * forwards the same model to the nested binding before running that binding's pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all extend to the nested binding, so the
 * two are refreshed and observed together.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.R;

public class IncludeRankingListThumbnailBindingImpl extends IncludeRankingListThumbnailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The sales-status layout is included in the view at slot 0, and its binding lands in slot
        // 5. The size of 8 matches the slot count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_product_listing_sales_status"},
            new int[] {5},
            new int[] {com.valvilio.shopping.R.layout.include_product_listing_sales_status});
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views have ids but no expressions, and they take slots 6 and 7.
        sViewsWithIds.put(R.id.indexBgImage, 6);
        sViewsWithIds.put(R.id.crownImage, 7);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * Child binding for the included sales-status layout, registered with setContainedBinding in
     * the constructor.
     */
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeProductListingSalesStatusBinding includedLayout0;

    public IncludeRankingListThumbnailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The slots are 0 root RelativeLayout, 1 thumbnail, 2 container, 3 rank image, 4 rank text, 5
     * included binding, 6 index background and 7 crown image. Slot 7 is passed to super as bgImage
     * and slot 6 as indexImage.
     */
    public IncludeRankingListThumbnailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (com.valvilio.shopping.common.productlisting.RankingListingThumbnailView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.thumbnailView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.includedLayout0 = (com.valvilio.shopping.databinding.IncludeProductListingSalesStatusBinding) bindings[5];
        // Registers the child as contained in this binding, after the root view and the included
        // binding have been assigned.
        setContainedBinding(this.includedLayout0);
        this.rankText.setTag(null);
        this.rankImage.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the next pass refreshes both bindings.
        includedLayout0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (includedLayout0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the child observes with the same lifecycle owner as this
        // binding.
        this.includedLayout0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvilio.shopping.common.productlisting.ProductListingItemViewModel productItemViewModel = this.productItemViewModel;
        java.lang.String productItemViewModelUrlString = null;
        com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter.ScreenType productItemViewModelScreenType = null;
        java.lang.String productItemViewModelRank = null;
        boolean productItemViewModelScreenTypeRankingBoolean = false;

        // RANKING.equals is called on the constant, so a null screen type yields false without
        // being dereferenced. For example, a null model passes false to setVisible for the
        // container.
        if ((dirtyFlags & 0x3L) != 0) {

                if (productItemViewModel != null) {
                    // read productItemViewModel.urlString
                    productItemViewModelUrlString = productItemViewModel.getUrlString();
                    // read productItemViewModel.screenType
                    productItemViewModelScreenType = productItemViewModel.getScreenType();
                    // read productItemViewModel.rank
                    productItemViewModelRank = productItemViewModel.getRank();
                }

                // read ScreenType.RANKING.equals(productItemViewModel.screenType)
                productItemViewModelScreenTypeRankingBoolean = com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter.ScreenType.RANKING.equals(productItemViewModelScreenType);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.valvilio.shopping.common.productlisting.ProductListingBindingAdapters.setImage(this.thumbnailView, productItemViewModelUrlString);
            // The child receives the same model, which may be null, through its own setter, and
            // that setter marks the child dirty.
            this.includedLayout0.setProductItemViewModel(productItemViewModel);
            // The one rank string drives both the rank text and the rank image adapters.
            com.valvilio.shopping.ranking.RankingBindingAdapter.setRankingText(this.rankText, productItemViewModelRank);
            com.valvilio.shopping.ranking.RankingBindingAdapter.setRankingImage(this.rankImage, productItemViewModelRank);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.container, productItemViewModelScreenTypeRankingBoolean);
        }
        // The child's pending bindings run at the end of every pass, even when this binding's
        // flags were clear.
        executeBindingsOn(includedLayout0);
    }
    // bit 0: view model changed, bit 1: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
