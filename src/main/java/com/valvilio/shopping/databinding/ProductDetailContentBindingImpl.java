/*
 * Binds product_detail_content to a ProductDetailViewModel through a long of dirty bits. Bits 0x1,
 * 0x2 and 0x4 track the shop-coupon, mall-coupon and discount tag LiveData, 0x8 tracks the
 * included price binding, 0x10 the view model itself and 0x20 a full refresh. Setters and
 * observers only OR bits in under a lock and request a rebind. executeBindings later takes and
 * clears the bits, re-reads what each bit guards, and pushes values into the expandable views
 * through ExpandableViewBindingAdapters. The included price binding receives invalidation, the
 * lifecycle owner and the view model, and is executed at the end of each pass.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.BR;
import com.valvilio.shopping.R;
import com.valvilio.shopping.productdetail.ProductDetailViewModel;
import com.valvilio.shopping.productdetail.addon.widget.AddOnSubItemListingView;
import com.valvilio.shopping.productdetail.viewhelper.DescriptionScrollView;
import com.valvilio.shopping.productdetail.viewhelper.ExpandableView;
import com.valvilio.shopping.productdetail.viewhelper.ProductDescriptionView;

import java.util.List;

import app.productdetail.binding.ExpandableViewBindingAdapters;

public class ProductDetailContentBindingImpl extends ProductDetailContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are 46 slots for every tracked view. Slot 0, the layout root, includes
        // view_product_price, whose root lands in slot 21 and becomes priceBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        sIncludes.setIncludes(0, new String[]{"view_product_price"}, new int[]{21}, new int[]{R.layout.view_product_price});
        // Views that have an id but no binding expression are found by id and placed in slots 22
        // to 45.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lineBorderTaxInfo, 22);
        sViewsWithIds.put(R.id.tvProductPrice, 23);
        sViewsWithIds.put(R.id.lineBorderMall, 24);
        sViewsWithIds.put(R.id.lineCutoff, 25);
        sViewsWithIds.put(R.id.reviewIcon, 26);
        sViewsWithIds.put(R.id.rlReview, 27);
        sViewsWithIds.put(R.id.tvReviewItems, 28);
        sViewsWithIds.put(R.id.clPriceContainer, 29);
        sViewsWithIds.put(R.id.compose_container, 30);
        sViewsWithIds.put(R.id.barrierTopLayout, 31);
        sViewsWithIds.put(R.id.rlMallName, 32);
        sViewsWithIds.put(R.id.list_images, 33);
        sViewsWithIds.put(R.id.scrollDescription, 34);
        sViewsWithIds.put(R.id.btnPointExchange, 35);
        sViewsWithIds.put(R.id.rlMallIcon, 36);
        sViewsWithIds.put(R.id.barrier, 37);
        sViewsWithIds.put(R.id.tagsSectionL, 38);
        sViewsWithIds.put(R.id.tv_median_price_description, 39);
        sViewsWithIds.put(R.id.tv_percent_discount, 40);
        sViewsWithIds.put(R.id.value_discount_color, 41);
        sViewsWithIds.put(R.id.bottomDescription, 42);
        sViewsWithIds.put(R.id.divider_scroll, 43);
        sViewsWithIds.put(R.id.addon_btn_listing, 44);
        sViewsWithIds.put(R.id.service_name, 45);
    }

    @NonNull
    public final FrameLayout headerFrame;
    @NonNull
    public final LinearLayout pointLayout;
    @NonNull
    public final FrameLayout stockFrame;
    @Nullable
    public final IncludeLineBorderBinding lineBorderBottom;
    @Nullable
    public final IncludeLineBorderBinding lineBorderNote;
    @Nullable
    public final IncludeLineBorderBinding lineBorderPoint;
    @Nullable
    public final IncludeLineBorderBinding lineBorderShop;
    @Nullable
    public final IncludeLineBorderBinding lineBorderStock;
    @Nullable
    public final IncludeLineBorderBinding lineBorderTop;
    @Nullable
    public final IncludeLineLeftCutoffBinding lineCutoffBottom;
    @Nullable
    public final IncludeLineLeftCutoffBinding lineCutoffTop;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with just
     * 0x20.
     */
    public long dirtyFlags = -1L;

    public ProductDetailContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 46-slot array that the other
        // constructor casts into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    public ProductDetailContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local fields are the three tag LiveData objects and priceBinding, matching
        // onFieldChange cases 0 to 3. Each argument is cast from a fixed slot index, so any change
        // to slot numbering in the layout must be mirrored here.
        super(bindingComponent, root, 4, (TextView) bindings[32]
            , (ConstraintLayout) bindings[29], (AddOnSubItemListingView) bindings[33], (TextView) bindings[30]
            , (TextView) bindings[31], (LinearLayout) bindings[0], (LinearLayout) bindings[34], (RelativeLayout) bindings[38]
            , (LinearLayout) bindings[37], (DescriptionScrollView) bindings[39], (ProductDescriptionView) bindings[40], (ExpandableView) bindings[4]
            , (RecyclerView) bindings[36], (ExpandableView) bindings[6], (View) bindings[41], (LinearLayout) bindings[9]
            , (TextView) bindings[28], (ImageView) bindings[27], (TextView) bindings[26], (RelativeLayout) bindings[24]
            , (ImageView) bindings[25], (ViewProductPriceBinding) bindings[21], (RelativeLayout) bindings[44], (TextView) bindings[22]
            , (RelativeLayout) bindings[11], (RelativeLayout) bindings[10], (LinearLayout) bindings[1], (LinearLayout) bindings[23]
            , (LinearLayout) bindings[45], (LinearLayout) bindings[12], (ExpandableView) bindings[5], (ComposeView) bindings[43]
            , (ExpandableView) bindings[7], (TextView) bindings[35], (Button) bindings[42]);
        // Removes the marker tag the layout placed on this view so it could be found during
        // mapping.
        this.couponSection.setTag(null);
        this.shopInfoExpandable.setTag(null);
        this.mallInfoExpandable.setTag(null);
        // The included borders and cutoffs are optional. A binding is created only when its slot
        // holds a view; otherwise the field stays null, which is why these fields are @Nullable.
        this.lineBorderTop = bindings[13] != null ? IncludeLineBorderBinding.bind((View) bindings[13]) : null;
        this.lineCutoffTop = bindings[17] != null ? IncludeLineLeftCutoffBinding.bind((View) bindings[17]) : null;
        this.lineCutoffBottom = bindings[18] != null ? IncludeLineLeftCutoffBinding.bind((View) bindings[18]) : null;
        this.lineBorderBottom = bindings[20] != null ? IncludeLineBorderBinding.bind((View) bindings[20]) : null;
        this.headerFrame = (FrameLayout) bindings[2];
        this.headerFrame.setTag(null);
        this.lineBorderShop = bindings[14] != null ? IncludeLineBorderBinding.bind((View) bindings[14]) : null;
        this.pointLayout = (LinearLayout) bindings[3];
        this.pointLayout.setTag(null);
        this.lineBorderPoint = bindings[15] != null ? IncludeLineBorderBinding.bind((View) bindings[15]) : null;
        this.stockFrame = (FrameLayout) bindings[8];
        this.stockFrame.setTag(null);
        this.lineBorderStock = bindings[16] != null ? IncludeLineBorderBinding.bind((View) bindings[16]) : null;
        this.lineBorderNote = bindings[19] != null ? IncludeLineBorderBinding.bind((View) bindings[19]) : null;
        this.reviewSection.setTag(null);
        // Makes this binding the parent of the price binding so rebind requests from the price
        // layout are routed through it.
        setContainedBinding(this.priceBinding);
        this.shopSection.setTag(null);
        this.priceSection.setTag(null);
        this.pointSection.setTag(null);
        this.noteSection.setTag(null);
        this.discountExpandable.setTag(null);
        this.couponExpandable.setTag(null);
        // The root is tagged with this binding first. invalidateAll comes last, after every field
        // is assigned, because it requests a rebind that reads those fields.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because every mask tested in executeBindings includes 0x20. With
            // 0x20 set, all three tag lists are re-read, the fixed icon and text setup runs, and
            // priceBinding gets the view model.
            dirtyFlags = 0x20L;
        }
        // The included layout keeps its own dirty state, so it has to be invalidated separately.
        priceBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any bit set or the included price binding still has
        // work of its own.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (priceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 26, the same id setMainViewModel notifies, is accepted. Any other id
        // returns false and changes nothing.
        boolean variableSet = true;
        if (26 == variableId) {
            setMainViewModel((ProductDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable ProductDetailViewModel mainViewModel) {
        // Example: dirtyFlags goes from 0 to 0x10. On the next pass 0x10 matches masks 0x31, 0x32,
        // 0x34 and 0x30, so all tag lists and the price binding refresh, while the 0x20-only icon
        // and text setup is skipped.
        this.mainViewModel = mainViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // Notifies listeners of property 26 and schedules a rebind; the views are not touched
        // until executeBindings runs.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The price binding gets the same owner so its LiveData observers follow the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        priceBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0 to 2), or 3 for
        // priceBinding. A true return tells the base class the change needs a rebind.
        switch (localFieldId) {
            case 0:
                return onShopCouponTagsChange((LiveData<List<String>>) object, fieldId);
            case 1:
                return onMallCouponTagsChange((LiveData<List<String>>) object, fieldId);
            case 2:
                return onDiscountTagsChange((LiveData<List<String>>) object, fieldId);
            case 3:
                return onPriceBindingChange((ViewProductPriceBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onShopCouponTagsChange(LiveData<List<String>> ViewModelshopCouponTags, int fieldId) {
        // Only whole-object changes (BR._all) count. Example: bit 0x1 matches masks 0x37 and 0x31
        // only, so just the shop list is re-read and couponExpandable refreshed, and priceBinding
        // is left alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onMallCouponTagsChange(LiveData<List<String>> ViewModelmallCouponTags, int fieldId) {
        // Sets 0x2, which matches masks 0x37 and 0x32, so only the mall list is re-read and only
        // mallInfoExpandable is refreshed.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onDiscountTagsChange(LiveData<List<String>> ViewModeldiscountTags, int fieldId) {
        // Sets 0x4, which matches masks 0x37 and 0x34, so only discountTags is re-read and
        // discountExpandable refreshed.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPriceBindingChange(ViewProductPriceBinding PriceBinding, int fieldId) {
        // No mask in executeBindings tests bit 0x8, so the bit only keeps hasPendingBindings true
        // until the next pass clears it. The price layout itself is refreshed by the
        // executeBindingsOn call at the end of that pass.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and zeroed under the lock. A change that arrives during binding
        // therefore sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List<java.lang.String> ViewModelshopCouponTagsGetValue = null;
        java.util.List<java.lang.String> ViewModelmallCouponTagsGetValue = null;
        java.util.List<java.lang.String> ViewModeldiscountTagsGetValue = null;
        ProductDetailViewModel mainViewModel = this.mainViewModel;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelshopCouponTags = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelmallCouponTags = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModeldiscountTags = null;


        // 0x37 is the union of the three per-list masks below, so all LiveData reads are skipped
        // when only 0x8 is set.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                // With no view model the LiveData stays null, the registration for slot 0 is
                // updated to null, and couponExpandable receives a null list.
                if (mainViewModel != null) {
                    // read ViewModel.shopCouponTags
                    ViewModelshopCouponTags = mainViewModel.getShopCouponTags();
                }
                // Registration follows every re-read so the observer tracks whichever LiveData the
                // current view model returns. A new model replaces the old source in slot 0.
                updateLiveDataRegistration(0, ViewModelshopCouponTags);


                // getValue can be null before the LiveData is first set, and that null is passed
                // to the adapter unchanged.
                if (ViewModelshopCouponTags != null) {
                    // read ViewModel.shopCouponTags.getValue()
                    ViewModelshopCouponTagsGetValue = ViewModelshopCouponTags.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (mainViewModel != null) {
                    // read ViewModel.mallCouponTags
                    ViewModelmallCouponTags = mainViewModel.getMallCouponTags();
                }
                updateLiveDataRegistration(1, ViewModelmallCouponTags);


                if (ViewModelmallCouponTags != null) {
                    // read ViewModel.mallCouponTags.getValue()
                    ViewModelmallCouponTagsGetValue = ViewModelmallCouponTags.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (mainViewModel != null) {
                    // read ViewModel.discountTags
                    ViewModeldiscountTags = mainViewModel.getDiscountTags();
                }
                updateLiveDataRegistration(2, ViewModeldiscountTags);


                if (ViewModeldiscountTags != null) {
                    // read ViewModel.discountTags.getValue()
                    ViewModeldiscountTagsGetValue = ViewModeldiscountTags.getValue();
                }
            }
        }
        // 0x20 is set only by invalidateAll and by the initial all-ones value. So the icons,
        // titles and icon-text style of the four expandable views are applied on a full refresh,
        // not on every data change.
        if ((dirtyFlags & 0x20L) != 0) {

            // Each drawable and string is resolved from that expandable view's own context and
            // resources.
            ExpandableViewBindingAdapters.setIcon(this.shopInfoExpandable, AppCompatResources.getDrawable(this.shopInfoExpandable.getContext(), 2131231053));
            ExpandableViewBindingAdapters.setText(this.shopInfoExpandable, this.shopInfoExpandable.getResources().getString(R.string.product_detail_shop_info));
            ExpandableViewBindingAdapters.setSmallIconTextType(this.shopInfoExpandable);
            ExpandableViewBindingAdapters.setIcon(this.mallInfoExpandable, AppCompatResources.getDrawable(this.mallInfoExpandable.getContext(), 2131231050));
            ExpandableViewBindingAdapters.setText(this.mallInfoExpandable, this.mallInfoExpandable.getResources().getString(R.string.product_detail_mall_info));
            ExpandableViewBindingAdapters.setSmallIconTextType(this.mallInfoExpandable);
            ExpandableViewBindingAdapters.setIcon(this.discountExpandable, AppCompatResources.getDrawable(this.discountExpandable.getContext(), R.drawable.ic_check));
            ExpandableViewBindingAdapters.setText(this.discountExpandable, this.discountExpandable.getResources().getString(R.string.product_detail_discount));
            ExpandableViewBindingAdapters.setSmallIconTextType(this.discountExpandable);
            ExpandableViewBindingAdapters.setIcon(this.couponExpandable, AppCompatResources.getDrawable(this.couponExpandable.getContext(), 2131231050));
            ExpandableViewBindingAdapters.setText(this.couponExpandable, this.couponExpandable.getResources().getString(R.string.product_detail_coupon));
            ExpandableViewBindingAdapters.setSmallIconTextType(this.couponExpandable);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Discount tags (bit 0x4) are applied to discountExpandable.
            ExpandableViewBindingAdapters.setCoupons(this.discountExpandable, ViewModeldiscountTagsGetValue);
        }
        // The mall coupon list goes to mallInfoExpandable on a mall-list change, a new model or a
        // full refresh.
        if ((dirtyFlags & 0x32L) != 0) {

            ExpandableViewBindingAdapters.setCoupons(this.mallInfoExpandable, ViewModelmallCouponTagsGetValue);
        }
        // Mask 0x30: the price layout gets the view model after a full refresh or a new model, but
        // not after tag list changes.
        if ((dirtyFlags & 0x30L) != 0) {

            this.priceBinding.setViewModel(mainViewModel);
        }
        // The shop coupon list feeds couponExpandable.
        if ((dirtyFlags & 0x31L) != 0) {

            ExpandableViewBindingAdapters.setCoupons(this.couponExpandable, ViewModelshopCouponTagsGetValue);
        }
        // Runs last so the included price binding sees the view model set just above in the same
        // pass.
        executeBindingsOn(priceBinding);
    }

    /* flag mapping
        flag 0 (0x1l): viewModel.shopCouponTags
        flag 1 (0x2l): viewModel.mallCouponTags
        flag 2 (0x4l): viewModel.discountTags
        flag 3 (0x8l): priceBinding
        flag 4 (0x10l): mainViewModel
        flag 5 (0x20l): null
    flag mapping end*/
}
