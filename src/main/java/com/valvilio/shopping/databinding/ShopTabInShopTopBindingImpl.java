/*
 * Binds a shop-top tab strip to a ShopTopViewModel. Three Boolean LiveData fields decide whether
 * the campaign, category and chat tabs are visible, a plain isChatAvailable call picks the chat
 * label drawable, and five tab clicks are forwarded to a ShopTabCallback. Setters and observers
 * set bits in mDirtyFlags and request a rebind. executeBindings consumes the bits, re-reads the
 * matching inputs, re-registers observers and updates the views. Clicks bypass the flags, because
 * onItemClick reads mCallback when the click happens.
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

import com.valvilio.shopping.chat.ChatBindingAdapter;
import com.valvilio.shopping.shop.ShopTopViewModel;

import bindingadapters.ViewBindingAdapters;
import com.valvilio.shopping.shoptab.ShopTabCallback;

public class ShopTabInShopTopBindingImpl extends ShopTabInShopTopBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No view is found by id; every view is located through its layout tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView5;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback7;
    @Nullable
    public final View.OnClickListener mCallback6;

    public ShopTabInShopTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root layout, 5 is a text view, and the rest are the five tab
        // frames.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ShopTabInShopTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tabs 1 to 5 come from indices 1, 3, 2, 4 and 6. The 3 reserves observer slots for
        // hasShopChat, hasShopCategory and hasShopCampaign.
        super(bindingComponent, root, 3
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[6]
            );
        this.tabFrame1.setTag(null);
        this.tabFrame2.setTag(null);
        this.tabFrame3.setTag(null);
        this.tabFrame4.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tabFrame5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every read mask and is the only bit that attaches the click
                // listeners, so the first pass after construction sets up every view.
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
        // Id 7 sets the callback and id 44 the view model. Other ids return false and change
        // nothing.
        if (7 == variableId) {
            setCallback((ShopTabCallback) variable);
        }
        else if (44 == variableId) {
            setViewModel((ShopTopViewModel) variable);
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
            // Bit 0x8 matches no mask in executeBindings, so the pass it triggers changes no view;
            // the new callback is used on the next click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ShopTopViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every data mask, so every LiveData is re-read and re-registered
            // against the new view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateLiveDataRegistration calls: 0 chat, 1 category, 2 campaign. Other
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHasShopChat((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeHasShopCategory((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeHasShopCampaign((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHasShopChat(MutableLiveData<Boolean> HasShopChat, int fieldId) {
        // A LiveData change arrives with field id 0. Returning true asks the base class to rebind,
        // and bit 0x1 limits that pass to the chat tab.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHasShopCategory(LiveData<Boolean> HasShopCategory, int fieldId) {
        // Bit 0x2 matches only mask 0x32, so just tabFrame3 is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasShopCampaign(MutableLiveData<Boolean> HasShopCampaign, int fieldId) {
        // Bit 0x4 matches only mask 0x34, so just tabFrame2 is refreshed.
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
        // Take and clear under the lock, so changes made during binding set bits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelHasShopChat = null;
        Boolean viewModelHasShopChatGetValue = null;
        Boolean viewModelHasShopCategoryGetValue = null;
        LiveData<Boolean> viewModelHasShopCampaign = null;
        boolean viewModelIsChatAvailable = false;
        Boolean viewModelHasShopCampaignGetValue = null;
        LiveData<Boolean> viewModelHasShopCategory = null;
        ShopTopViewModel viewModel = mViewModel;

        // 0x37 is every bit except the callback bit 0x8. Example: a callback-only change gives 0x8
        // & 0x37 = 0, so all reads are skipped.
        if ((dirtyFlags & 0x37L) != 0) {


            // Mask 0x31 covers a chat change 0x1, a new view model 0x10 or a full refresh 0x20.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasShopChat
                        viewModelHasShopChat = viewModel.getHasShopChat();
                    }
                    // Registration happens even for a null LiveData, which removes any observer
                    // left on the previous view model's LiveData.
                    updateLiveDataRegistration(0, viewModelHasShopChat);


                    if (viewModelHasShopChat != null) {
                        // read viewModel.hasShopChat.getValue()
                        viewModelHasShopChatGetValue = viewModelHasShopChat.getValue();
                    }
            }
            // isChatAvailable is not observed, so it is re-read only when the view model is
            // replaced or on a full refresh.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isChatAvailable()
                        viewModelIsChatAvailable = viewModel.isChatAvailable();
                    }
            }
            // Mask 0x32 covers a category change 0x2, a new view model 0x10 or a full refresh
            // 0x20.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasShopCategory
                        viewModelHasShopCategory = viewModel.getHasShopCategory();
                    }
                    updateLiveDataRegistration(1, viewModelHasShopCategory);


                    if (viewModelHasShopCategory != null) {
                        // read viewModel.hasShopCategory.getValue()
                        viewModelHasShopCategoryGetValue = viewModelHasShopCategory.getValue();
                    }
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
            }
        }
        // Listeners are set only during a full refresh, because the wrappers are fixed at
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {

            this.tabFrame1.setOnClickListener(mCallback2);
            this.tabFrame2.setOnClickListener(mCallback4);
            this.tabFrame3.setOnClickListener(mCallback6);
            this.tabFrame4.setOnClickListener(mCallback5);
            this.tabFrame5.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Each tab adapter gets the raw Boolean, which is null when the view model or its
            // LiveData is missing.
            ViewBindingAdapters.setVisibleIfTrue(this.tabFrame2, viewModelHasShopCampaignGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.tabFrame3, viewModelHasShopCategoryGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.tabFrame4, viewModelHasShopChatGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The chat drawable gets false when there is no view model.
            ChatBindingAdapter.setChatDrawable(this.mboundView5, viewModelIsChatAvailable);
        }
    }
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Each case re-reads mCallback and skips the call when it is null, so clicks before a
        // callback is set do nothing.
        switch(sourceId) {
            // Source 3 comes from tabFrame2, the campaign tab.
            case 3: {
                // callback != null
                boolean callbackJavaLangObjectNull1 = false;
                // callback
                ShopTabCallback callbackReference = mCallback;

                callbackJavaLangObjectNull1 = (callbackReference) != (null);
                if (callbackJavaLangObjectNull1) {


                    callbackReference.onCampaignClick(callbackArg_0);
                }
                break;
            }
            // Source 4 comes from tabFrame4, the chat tab.
            case 4: {
                // callback != null
                boolean callbackJavaLangObjectNull1 = false;
                // callback
                ShopTabCallback callbackReference = mCallback;

                callbackJavaLangObjectNull1 = (callbackReference) != (null);
                if (callbackJavaLangObjectNull1) {


                    callbackReference.onChatClick(callbackArg_0);
                }
                break;
            }
            // Source 2 comes from tabFrame3, the category tab.
            case 2: {
                // callback != null
                boolean callbackJavaLangObjectNull1 = false;
                // callback
                ShopTabCallback callbackReference = mCallback;

                callbackJavaLangObjectNull1 = (callbackReference) != (null);
                if (callbackJavaLangObjectNull1) {


                    callbackReference.onCategoryClick(callbackArg_0);
                }
                break;
            }
            // Source 5 comes from tabFrame5.
            case 5: {
                // callback != null
                boolean callbackJavaLangObjectNull1 = false;
                // callback
                ShopTabCallback callbackReference = mCallback;

                callbackJavaLangObjectNull1 = (callbackReference) != (null);
                if (callbackJavaLangObjectNull1) {


                    callbackReference.onLastTabClick(callbackArg_0);
                }
                break;
            }
            // Source 1 comes from tabFrame1.
            case 1: {
                // callback != null
                boolean callbackJavaLangObjectNull1 = false;
                // callback
                ShopTabCallback callbackReference = mCallback;

                callbackJavaLangObjectNull1 = (callbackReference) != (null);
                if (callbackJavaLangObjectNull1) {


                    callbackReference.onFirstTabClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasShopChat
        flag 1 (0x2L): viewModel.hasShopCategory
        flag 2 (0x4L): viewModel.hasShopCampaign
        flag 3 (0x8L): callback
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
