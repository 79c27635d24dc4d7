/*
 * Binds a product-detail tab strip to a ProductDetailViewModel. Three LiveData fields decide which
 * tabs are visible, a plain isChatAvailable call picks the chat label drawable, and five tab
 * clicks are forwarded to a ShopTabCallback. Setters and LiveData observers only set bits in
 * mDirtyFlags and request a rebind. executeBindings takes the bits, re-reads the inputs whose
 * masks match, re-registers observers and updates the views. Clicks bypass the flags: each tab
 * holds a listener wrapper that leads to onItemClick, which reads mCallback when the click
 * happens.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valvilio.shopping.generated.callback.OnClickListener;

import com.valvilio.shopping.category.data.ShopCategoryList;
import com.valvilio.shopping.chat.ChatBindingAdapter;
import com.valvilio.shopping.productdetail.ProductDetailViewModel;

import bindingadapters.ViewBindingAdapters;
import com.valvilio.shopping.shoptab.ShopTabCallback;

import java.util.List;

public class ShopTabInProductDetailBindingImpl extends ShopTabInProductDetailBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id, so mapBindings finds every view through its layout tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final TextView mboundView6;
    @Nullable
    public final View.OnClickListener mCallback8;
    @Nullable
    public final View.OnClickListener mCallback12;
    @Nullable
    public final View.OnClickListener mCallback10;
    @Nullable
    public final View.OnClickListener mCallback13;
    @Nullable
    public final View.OnClickListener mCallback9;

    public ShopTabInProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The eight slots, 0 to 7, hold the root layout, an inner layout, five tab frames and a
        // text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ShopTabInProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observer slots for hasShopChat, shopCategory and hasShopCampaign. Tabs 1
        // to 5 come from indices 2, 4, 3, 5 and 7, so tab order does not follow index order.
        super(bindingComponent, root, 3
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[7]
            );
        this.tabFrame1.setTag(null);
        this.tabFrame2.setTag(null);
        this.tabFrame3.setTag(null);
        this.tabFrame4.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tabFrame5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 1);
        mCallback12 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 5);
        mCallback10 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 3);
        mCallback13 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every read mask (0x31, 0x30, 0x32, 0x34) and is the only bit that
                // attaches click listeners, so a full refresh sets up every view.
                mDirtyFlags = 0x20L;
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
        // Id 7 goes to setCallback and id 44 to setViewModel. Any other id returns false and
        // changes nothing.
        if (7 == variableId) {
            setCallback((ShopTabCallback) variable);
        }
        else if (44 == variableId) {
            setViewModel((ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable ShopTabCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x8 is outside every mask checked in executeBindings, so a new callback repaints
            // nothing. Clicks still pick it up because onItemClick reads mCallback each time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ProductDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every data mask, so a new view model re-reads all three LiveData
            // fields and isChatAvailable, but does not reattach listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 hasShopChat, 1 shopCategory,
        // 2 hasShopCampaign. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHasShopChat((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeShopCategory((LiveData<List<ShopCategoryList>>) object, fieldId);
            case 2 :
                return onChangeHasShopCampaign((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHasShopChat(MutableLiveData<Boolean> HasShopChat, int fieldId) {
        // LiveData changes arrive with field id 0. Returning true makes the base class request a
        // rebind, and bit 0x1 limits that pass to the chat tab.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShopCategory(LiveData<List<ShopCategoryList>> ShopCategory, int fieldId) {
        // Bit 0x2 matches only mask 0x32, so a category list change refreshes only tabFrame3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHasShopCampaign(MutableLiveData<Boolean> HasShopCampaign, int fieldId) {
        // Bit 0x4 matches only mask 0x34, so a campaign change refreshes only tabFrame2 and
        // mboundView1.
        if (fieldId == 0) {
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
            // Copying and clearing under the lock lets a change that arrives during binding set
            // new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelHasShopChat = null;
        Boolean viewModelHasShopChatGetValue = null;
        List<ShopCategoryList> viewModelShopCategoryGetValue = null;
        Boolean viewModelHasShopCampaignGetValue = null;
        LiveData<List<ShopCategoryList>> viewModelShopCategory = null;
        int viewModelShopCategoryGetValueSize = 0;
        LiveData<Boolean> viewModelHasShopCampaign = null;
        ProductDetailViewModel viewModel = mViewModel;
        boolean viewModelHasShopCampaignGetValueNull = false;
        int viewModelHasShopCampaignGetValueViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelShopCategoryGetValueSizeInt0Boolean = false;
        boolean viewModelIsChatAvailable = false;
        boolean viewModelIsChatAvailableBoolean = false;

        // 0x37 covers every bit except the callback bit 0x8. Example: a callback-only change gives
        // 0x8 & 0x37 = 0, so all reads are skipped.
        if ((dirtyFlags & 0x37L) != 0) {


            // Mask 0x31 covers a chat change 0x1, a new view model 0x10 or a full refresh 0x20.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasShopChat
                        viewModelHasShopChat = viewModel.getHasShopChat();
                    }
                    // Runs even with a null view model, so a null LiveData drops the observer left
                    // on an earlier one.
                    updateLiveDataRegistration(0, viewModelHasShopChat);


                    if (viewModelHasShopChat != null) {
                        // read viewModel.hasShopChat.getValue()
                        viewModelHasShopChatGetValue = viewModelHasShopChat.getValue();
                    }
            }
            // isChatAvailable is a plain call, not an observed field. It is re-read only when the
            // view model is replaced or everything is refreshed, never on a LiveData change.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isChatAvailable()
                        viewModelIsChatAvailable = viewModel.isChatAvailable();
                    }


                    // read viewModel.isChatAvailable()
                    viewModelIsChatAvailableBoolean = viewModelIsChatAvailable;
            }
            // Mask 0x32 covers a category change 0x2, a new view model 0x10 or a full refresh
            // 0x20.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shopCategory
                        viewModelShopCategory = viewModel.getShopCategory();
                    }
                    updateLiveDataRegistration(1, viewModelShopCategory);


                    if (viewModelShopCategory != null) {
                        // read viewModel.shopCategory.getValue()
                        viewModelShopCategoryGetValue = viewModelShopCategory.getValue();
                    }


                    // A missing view model, LiveData or list leaves the size at 0, so the category
                    // tab gets false. Example: a list of 3 entries gives 3 > 0, true; an empty
                    // list gives false.
                    if (viewModelShopCategoryGetValue != null) {
                        // read viewModel.shopCategory.getValue().size()
                        viewModelShopCategoryGetValueSize = viewModelShopCategoryGetValue.size();
                    }


                    // read (viewModel.shopCategory.getValue().size()) > (0)
                    viewModelShopCategoryGetValueSizeInt0Boolean = (viewModelShopCategoryGetValueSize) > (0);
            }
            // Mask 0x34 covers a campaign change 0x4, a new view model 0x10 or a full refresh
            // 0x20.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasShopCampaign
                        viewModelHasShopCampaign = viewModel.getHasShopCampaign();
                    }
                    updateLiveDataRegistration(2, viewModelHasShopCampaign);


                    if (viewModelHasShopCampaign != null) {
                        // read viewModel.hasShopCampaign.getValue()
                        viewModelHasShopCampaignGetValue = viewModelHasShopCampaign.getValue();
                    }


                    // read viewModel.hasShopCampaign.getValue() == null
                    viewModelHasShopCampaignGetValueNull = viewModelHasShopCampaignGetValue == null;
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelHasShopCampaignGetValueNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    // read viewModel.hasShopCampaign.getValue() == null ? View.INVISIBLE : View.VISIBLE
                    viewModelHasShopCampaignGetValueViewINVISIBLEViewVISIBLE = viewModelHasShopCampaignGetValueNull ? (View.INVISIBLE) : (View.VISIBLE);
            }
        }
        // Listeners are attached only on a full refresh, because the wrappers never change after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {

            this.tabFrame1.setOnClickListener(mCallback8);
            this.tabFrame2.setOnClickListener(mCallback10);
            this.tabFrame3.setOnClickListener(mCallback9);
            this.tabFrame4.setOnClickListener(mCallback13);
            this.tabFrame5.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The adapter receives the raw Boolean, which is null when the view model or its
            // LiveData is missing.
            ViewBindingAdapters.setVisibleIfTrue(this.tabFrame2, viewModelHasShopCampaignGetValue);
            // mboundView1 depends only on whether the campaign value exists: null gives INVISIBLE,
            // while both true and false give VISIBLE. Example: a value of false leaves mboundView1
            // visible while tabFrame2 is passed false.
            this.mboundView1.setVisibility(viewModelHasShopCampaignGetValueViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The category tab gets the size test computed above, never null.
            ViewBindingAdapters.setVisibleIfTrue(this.tabFrame3, viewModelShopCategoryGetValueSizeInt0Boolean);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The chat tab follows the hasShopChat value, which is null when the view model or
            // LiveData is missing.
            ViewBindingAdapters.setVisibleIfTrue(this.tabFrame4, viewModelHasShopChatGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The chat label drawable follows isChatAvailable, which stays false when there is no
            // view model.
            ChatBindingAdapter.setChatDrawable(this.mboundView6, viewModelIsChatAvailableBoolean);
        }
    }
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Each case reads mCallback at click time and does nothing when it is null, so clicks
        // before setCallback are ignored.
        switch(sourceId) {
            // Source 1 comes from tabFrame1.
            case 1: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                ShopTabCallback callbackReference = mCallback;

                callbackJavaLangObjectNull = (callbackReference) != (null);
                if (callbackJavaLangObjectNull) {


                    callbackReference.openShopSearch(callbackArg_0);
                }
                break;
            }
            // Source 5 comes from tabFrame5.
            case 5: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                ShopTabCallback callbackReference = mCallback;

                callbackJavaLangObjectNull = (callbackReference) != (null);
                if (callbackJavaLangObjectNull) {


                    callbackReference.shareShop(callbackArg_0);
                }
                break;
            }
            // Source 3 comes from tabFrame2, the tab shown by the campaign value.
            case 3: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                ShopTabCallback callbackReference = mCallback;

                callbackJavaLangObjectNull = (callbackReference) != (null);
                if (callbackJavaLangObjectNull) {


                    callbackReference.openCampaignList(callbackArg_0);
                }
                break;
            }
            // Source 4 comes from tabFrame4, the tab shown by hasShopChat.
            case 4: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                ShopTabCallback callbackReference = mCallback;

                callbackJavaLangObjectNull = (callbackReference) != (null);
                if (callbackJavaLangObjectNull) {


                    callbackReference.startChatFromView(callbackArg_0);
                }
                break;
            }
            // Source 2 comes from tabFrame3, the tab shown when the category list is non-empty.
            case 2: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                ShopTabCallback callbackReference = mCallback;

                callbackJavaLangObjectNull = (callbackReference) != (null);
                if (callbackJavaLangObjectNull) {


                    callbackReference.openCategoryList(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasShopChat
        flag 1 (0x2L): viewModel.shopCategory
        flag 2 (0x4L): viewModel.hasShopCampaign
        flag 3 (0x8L): callback
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.hasShopCampaign.getValue() == null ? View.INVISIBLE : View.VISIBLE
        flag 7 (0x80L): viewModel.hasShopCampaign.getValue() == null ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
