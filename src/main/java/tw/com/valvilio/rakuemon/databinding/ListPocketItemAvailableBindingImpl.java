/*
 * Binds one available pocket item row from a PickupItems value and routes its clicks to a
 * PocketClickCallback. setItem and setOnitemClickCallback each store their value, set a bit in
 * mDirtyFlags and request a rebind. executeBindings passes the current item to one
 * AvailableBindingAdapter method per view, and on a full invalidate it attaches six click
 * listeners. Each listener reports its source id to onItemClick, which reads the item and callback
 * at click time and forwards the clicked view and item. setPocketItemViewModel only stores its
 * value.
 */
package tw.com.valvilio.rakuemon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tw.com.valvilio.rakuemon.BR;

import tw.com.valvilio.rakuemon.generated.callback.OnClickListener;

import tw.com.valvilio.rakuemon.pocket.adapter.AvailableBindingAdapter;

import tw.com.valvilio.rakuemon.utility.callback.PocketClickCallback;

import tw.com.valvilio.rakuemon.R;

/**
 * An implementation class for ListPocketItemAvailableBinding.
 */
public class ListPocketItemAvailableBindingImpl extends ListPocketItemAvailableBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These five views are located by id into slots 16 to 20; mapBindings fills slots 0 to 15
        // with the other bound views.
        sViewsWithIds.put(R.id.include_frame_gift, 16);
        sViewsWithIds.put(R.id.include_frame_present, 17);
        sViewsWithIds.put(R.id.lLayOut_item01, 19);
        sViewsWithIds.put(R.id.lLayout_Content, 18);
        sViewsWithIds.put(R.id.lLayout_Remain, 20);
    }
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    public final android.widget.RelativeLayout mboundView1;
    @NonNull
    public final android.widget.ImageView mboundView11;
    /**
     * The click listeners are created once in the constructor and reused on every bind; the number
     * in each name is the source id passed to onItemClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public ListPocketItemAvailableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds 21 slots, indices 0 to 20; the indices handed to super below must match this slot
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ListPocketItemAvailableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (tw.com.valvilio.rakuemon.utility.NumberPickerViewForPocket) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[15]
            );
        this.imageGift.setTag(null);
        this.imagePresent.setTag(null);
        this.layoutItem.setTag(null);
        this.layoutContent.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.textItemName.setTag(null);
        this.textItemCount.setTag(null);
        this.layoutBottom.setTag(null);
        this.numberPicker.setTag(null);
        this.textCampaign.setTag(null);
        this.textPrice.setTag(null);
        this.textType.setTag(null);
        this.textDifference.setTag(null);
        this.textNote.setTag(null);
        setRootTag(root);
        // Each handler carries a source id that onItemClick switches on. Ids 1 to 6
        // map to the views whose listeners are set in executeBindings.
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 6);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        // Runs after the listeners exist, because the bind it schedules is the one that attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-invalidate bit. Both executeBindings masks include it, and
                // it is the only bit that attaches click listeners.
                mDirtyFlags = 0x8L;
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
        // Three variable ids are accepted; any other id returns false.
        if (BR.item == variableId) {
            setItem((tw.com.valvilio.rakuemon.service.model.PickupItems) variable);
        }
        else if (BR.onitemClickCallback == variableId) {
            setOnitemClickCallback((PocketClickCallback) variable);
        }
        else if (BR.pocketItemViewModel == variableId) {
            setPocketItemViewModel((tw.com.valvilio.rakuemon.pocket.PocketItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable tw.com.valvilio.rakuemon.service.model.PickupItems Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 reaches the view-binding block through mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setOnitemClickCallback(@Nullable PocketClickCallback Onitem_click_callback) {
        this.mOnitemClickCallback = Onitem_click_callback;
        synchronized(this) {
            // Bit 0x2 is in neither executeBindings mask, so the rebind it requests updates no
            // view. The new callback still takes effect on the next click because onItemClick
            // reads the field then.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onitemClickCallback);
        super.requestRebind();
    }
    @Override
    public void setPocketItemViewModel(@Nullable tw.com.valvilio.rakuemon.pocket.PocketItemViewModel PocketItemViewModel) {
        // Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings
        // does not read it.
        this.mPocketItemViewModel = PocketItemViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tw.com.valvilio.rakuemon.service.model.PickupItems item = mItem;

        // The 0x9 mask is bits 0x1 and 0x8, so the views are refreshed when the item changes or on
        // a full invalidate; a null item is passed on to every adapter.
        if ((dirtyFlags & 0x9L) != 0) {
                AvailableBindingAdapter.bindImageIcon(this.imageGift, item);
                AvailableBindingAdapter.bindStatusImage(this.imagePresent, item);
                AvailableBindingAdapter.bindIncludeGift(this.mboundView16, item);
                AvailableBindingAdapter.bindIncludePresent(this.mboundView17, item);
                AvailableBindingAdapter.bindDisableLayout(this.layoutItem, item);
                AvailableBindingAdapter.bindEndDateLayout(this.layoutContent, item);
                AvailableBindingAdapter.bindImgPrompt(this.mboundView11, item);
                AvailableBindingAdapter.bindNameText(this.textItemName, item);
                AvailableBindingAdapter.bindItemQuantityText(this.textItemCount, item);
                AvailableBindingAdapter.bindAvailableTimeLayout(this.layoutBottom, item);
                AvailableBindingAdapter.bindNumberPicker(this.numberPicker, item);
                AvailableBindingAdapter.bindGiverText(this.textCampaign, item);
                AvailableBindingAdapter.bindEndDateText(this.textPrice, item);
                AvailableBindingAdapter.bindAvailableTimeText(this.textType, item);
                AvailableBindingAdapter.bindExchangeableQuantityText(this.textDifference, item);
                AvailableBindingAdapter.bindTotalQuantityText(this.textNote, item);
        }
        // The listeners depend on no variable, so they are attached only on a full invalidate, and
        // setting just the item keeps the ones already in place. Source ids are: imageGift 1,
        // textPrice 2, textType 3, layoutContent 4, layoutItem 5, and the view in slot 16 is 6.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageGift.setOnClickListener(mCallback1);
            this.mboundView16.setOnClickListener(mCallback6);
            this.layoutItem.setOnClickListener(mCallback5);
            this.layoutContent.setOnClickListener(mCallback4);
            this.textPrice.setOnClickListener(mCallback2);
            this.textType.setOnClickListener(mCallback3);
        }
    }
    // every click source forwards the clicked view and the current item to the callback
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // item
        tw.com.valvilio.rakuemon.service.model.PickupItems item = mItem;
        // onItemClickCallback
        PocketClickCallback onItemClickCallback = mOnitemClickCallback;

        // All six source ids do the same thing. A null callback makes the click do nothing, and
        // the item passed is null if none was set.
        switch(sourceId) {
            case 5: {
                if(onItemClickCallback != null) {
                    onItemClickCallback.onPocketClick(callbackArg_0, item);
                }
                break;
            }
            case 3: {
                if(onItemClickCallback != null) {
                    onItemClickCallback.onPocketClick(callbackArg_0, item);
                }
                break;
            }
            case 1: {
                if(onItemClickCallback != null) {
                    onItemClickCallback.onPocketClick(callbackArg_0, item);
                }
                break;
            }
            case 6: {
                if(onItemClickCallback != null) {
                    onItemClickCallback.onPocketClick(callbackArg_0, item);
                }
                break;
            }
            case 4: {
                if(onItemClickCallback != null) {
                    onItemClickCallback.onPocketClick(callbackArg_0, item);
                }
                break;
            }
            case 2: {
                if(onItemClickCallback != null) {
                    onItemClickCallback.onPocketClick(callbackArg_0, item);
                }
                break;
            }
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x8.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
