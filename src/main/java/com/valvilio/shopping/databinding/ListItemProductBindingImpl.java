/*
 * Binds one ProductListingItemViewModel to a product row and passes it on to child bindings. The
 * included thumbnail binding always receives the model, and each of the four stub layouts receives
 * it through setVariable with id 22 only if that stub is already inflated. The root container gets
 * a click listener that forwards clicks to the model's onProductSelected. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach the thumbnail binding, and executeBindings
 * ends by running every existing child's pending bindings. mDirtyFlags is shared by the setters
 * and executeBindings, and every access to it synchronizes on this.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel;

public class ListItemProductBindingImpl extends ListItemProductBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts(7) matches the 7-slot bindings array; the thumbnail layout is included
        // inside the view in slot 1, and its binding is stored in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"include_ranking_list_thumbnail"},
            new int[] {6},
            new int[] {com.valvilio.shopping.R.layout.include_ranking_list_thumbnail});
        sViewsWithIds = new android.util.SparseIntArray();
        // The four views listed by id fill slots 2 to 5; they are ViewStubs, and the constructor
        // wraps each one in a ViewStubProxy.
        sViewsWithIds.put(com.valvilio.shopping.R.id.container_ranking_product_data, 2);
        sViewsWithIds.put(com.valvilio.shopping.R.id.container_ranking_parent, 3);
        sViewsWithIds.put(com.valvilio.shopping.R.id.container_ranking_image, 4);
        sViewsWithIds.put(com.valvilio.shopping.R.id.container_ranking, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout contentContainer;
    // listeners
    public OnClickListenerImpl mOnProductSelectedAndroidViewViewOnClickListener;

    public ListItemProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ListItemProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one slot, which onFieldChange uses for the thumbnail
        // binding.
        super(bindingComponent, root, 1
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , (com.valvilio.shopping.databinding.IncludeRankingListThumbnailBinding) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (android.widget.LinearLayout) bindings[0]
            );
        // Each proxy is tied to this binding as its container before any inflation can happen.
        this.rankingStub.setContainingBinding(this);
        // Registers the thumbnail binding as a child of this binding.
        setContainedBinding(this.thumbnailBinding);
        this.contentContainer = (android.widget.LinearLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.priceStub.setContainingBinding(this);
        this.pointStub.setContainingBinding(this);
        this.reviewStub.setContainingBinding(this);
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Besides the invalidate bit 0x4, the thumbnail child is invalidated too, so a
                // full refresh also covers it.
                mDirtyFlags = 0x4L;
        }
        thumbnailBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A row counts as pending while its thumbnail child still has work, even when this
        // binding's own flags are zero.
        if (thumbnailBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 22 is accepted; any other id returns false.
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
            // Bit 0x2 marks a new model, and it falls inside the 0x6 mask that controls passing
            // the model to child bindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The thumbnail child gets the same lifecycle owner so that any LiveData it observes
        // follows the row's lifecycle.
        thumbnailBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the thumbnail binding; a report with fieldId 0 sets bit 0x1 and
                // returns true.
                return onChangeThumbnailBinding((com.valvilio.shopping.databinding.IncludeRankingListThumbnailBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeThumbnailBinding(com.valvilio.shopping.databinding.IncludeRankingListThumbnailBinding ThumbnailBinding, int fieldId) {
        if (fieldId == 0) {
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
        OnClickListenerImpl productItemViewModelOnProductSelectedAndroidViewViewOnClickListener = null;
        com.valvilio.shopping.common.productlisting.ProductListingItemViewModel productItemViewModel = this.productItemViewModel;

        // The mask 0x6 covers the model bit 0x2 and the invalidate bit 0x4 but not 0x1. A change
        // reported only by the thumbnail binding, 0x1 & 0x6 = 0, therefore does not push the model
        // again; the child is still run by executeBindingsOn below.
        if ((dirtyFlags & 0x6L) != 0) {



                // One OnClickListenerImpl is created lazily and reused across passes, and setValue
                // points it at the current model. With a null model the local stays null, so the
                // root gets a null listener.
                if (productItemViewModel != null) {
                    // read (ProductItemViewModel::onProductSelected)
                    productItemViewModelOnProductSelectedAndroidViewViewOnClickListener = ((mOnProductSelectedAndroidViewViewOnClickListener == null) ? (mOnProductSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnProductSelectedAndroidViewViewOnClickListener).setValue(productItemViewModel);
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // A stub that has not been inflated has no binding yet, so it is skipped; it is not
            // given the model until a later pass after its inflation.
            if (this.rankingStub.isInflated()) {
                this.rankingStub.getBinding().setVariable(22, (Object) (productItemViewModel));
            }
            this.thumbnailBinding.setProductItemViewModel(productItemViewModel);
            if (this.priceStub.isInflated()) {
                this.priceStub.getBinding().setVariable(22, (Object) (productItemViewModel));
            }
            if (this.pointStub.isInflated()) {
                this.pointStub.getBinding().setVariable(22, (Object) (productItemViewModel));
            }
            if (this.reviewStub.isInflated()) {
                this.reviewStub.getBinding().setVariable(22, (Object) (productItemViewModel));
            }
            // The listener is set on every model or invalidate pass, so swapping models retargets
            // the clicks.
            this.rootContainer.setOnClickListener(productItemViewModelOnProductSelectedAndroidViewViewOnClickListener);
        }
        // Children run after they have received the model. Each stub binding runs only when
        // getBinding is non-null, which means the stub has been inflated.
        executeBindingsOn(thumbnailBinding);
        if (this.rankingStub.getBinding() != null) {
            executeBindingsOn(this.rankingStub.getBinding());
        }
        if (this.priceStub.getBinding() != null) {
            executeBindingsOn(this.priceStub.getBinding());
        }
        if (this.pointStub.getBinding() != null) {
            executeBindingsOn(this.pointStub.getBinding());
        }
        if (this.reviewStub.getBinding() != null) {
            executeBindingsOn(this.reviewStub.getBinding());
        }
    }
    // Forwards clicks to the bound view model
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that receives clicks; it is replaced on each pass through setValue.
         */
        public ProductListingItemViewModel value;
        public OnClickListenerImpl setValue(ProductListingItemViewModel value) {
            this.value = value;
            // Returns null for a null model so that the listener passed to setOnClickListener is
            // null rather than one pointing at a missing model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onProductSelected(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thumbnailBinding
        flag 1 (0x2L): productItemViewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
