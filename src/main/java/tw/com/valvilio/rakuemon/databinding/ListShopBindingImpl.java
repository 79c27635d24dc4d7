/*
 * Fills a shop row from a ShopListBean and hands row clicks to a BaseAdapterCallback. Each setter
 * stores its value, sets a dirty bit and asks for a rebind. executeBindings later takes and clears
 * the bits and updates only the views tied to them. One listener object is attached to the row
 * root a single time and reads the current item and callback on every click, so later changes need
 * no new listener. The dirty bits are 0x1 for item, 0x2 for the callback and 0x4 for the initial
 * full bind.
 */
package tw.com.valvilio.rakuemon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tw.com.valvilio.rakuemon.BR;

import tw.com.valvilio.rakuemon.generated.callback.OnClickListener;

import tw.com.valvilio.rakuemon.pocket.adapter.ShopBindingAdapter;

import tw.com.valvilio.rakuemon.utility.callback.BaseAdapterCallback;

import tw.com.valvilio.rakuemon.service.model.ShopListBean;
import tw.com.valvilio.rakuemon.utility.CircleImageView;

/**
 * Shop row binding; it receives row clicks through OnClickListener and forwards them to the current
 * callback.
 */
public class ListShopBindingImpl extends ListShopBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null because all five views are found through their tags, so mapBindings
        // is given 5 slots, bindings[0] to bindings[4].
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    public ListShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ListShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (CircleImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // The tags that mapBindings used to find these views are cleared, so the views keep no tag
        // set by the binding.
        this.constraintLayout.setTag(null);
        this.statusImage.setTag(null);
        this.merchantImage.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back as sourceId in onItemClick, which ignores it
        // because there is only one listener.
        mCallback1 = new OnClickListener(this, 1);
        // Runs after the field initializer's all-ones value and sets only 0x4. Because 0x4 also
        // falls inside the 0x5 mask, the first executeBindings both fills the views and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // An unknown id leaves variableSet false, which tells the caller the variable does not
        // belong to this layout.
        if (BR.item == variableId) {
            setItem((ShopListBean) variable);
        }
        else if (BR.onItemClickCallback == variableId) {
            setOnitemClickCallback((BaseAdapterCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable ShopListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is ORed in, so several changes made before the next rebind add up instead of
            // replacing one another.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.item are notified first, and requestRebind then schedules the view
        // update rather than running it here.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setOnitemClickCallback(@Nullable BaseAdapterCallback OnitemClickCallback) {
        this.mOnitemClickCallback = OnitemClickCallback;
        synchronized(this) {
            // Bit 0x2 falls under neither mask checked in executeBindings, so changing only the
            // callback updates no view; onItemClick reads the new value when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onItemClickCallback);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a setter that runs during
            // the view updates sets a fresh bit and causes another pass, so its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemName = null;
        int itemTotalCount = 0;
        int itemExpiringOrderItemCount = 0;
        int itemExchangeableGiftCount = 0;
        String itemMerchantImgUrl = null;
        ShopListBean item = mItem;

        // The mask 0x5 covers a new item (0x1) and the initial bind (0x4). With a null item every
        // count is 0 and every string is null, so the views are still overwritten and keep no
        // values from an earlier item.
        if ((dirtyFlags & 0x5L) != 0) {
                // read item != null ? item.expiringOrderItemCount : 0
                itemExpiringOrderItemCount = ((item) != null) ? item.getExpiringOrderItemCount() : 0;
                // read item != null ? item.exchangeableGiftCount : 0
                itemExchangeableGiftCount = ((item) != null) ? item.getExchangeableGiftCount() : 0;
                // read item != null ? item.name : null
                itemName = ((item) != null) ? item.getName() : null;
                // read item != null ? item.orderItemCount : 0
                itemTotalCount = ((item) != null) ? item.getOrderItemCount() : 0;
                // read item != null ? item.orderItemCount + item.exchangeableGiftCount : 0
                itemTotalCount = itemTotalCount + itemExchangeableGiftCount;
                // read item != null ? item.merchantImgUrl : null
                itemMerchantImgUrl = ((item) != null) ? item.getMerchantImgUrl() : null;

            // The expiring count only drives the status image. The count text shows orderItemCount
            // plus exchangeableGiftCount, so 3 orders and 2 gifts give 5.
            ShopBindingAdapter.showExpiringOrderItemImage(this.statusImage, itemExpiringOrderItemCount);
            ShopBindingAdapter.loadShopLogo(this.merchantImage, itemMerchantImgUrl);
            TextViewBindingAdapter.setText(this.nameText, itemName);
            ShopBindingAdapter.setPocketOrderItemCount(this.countText, itemTotalCount);
        }
        // Only the initial bind attaches the listener; later item or callback changes keep using
        // it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.constraintLayout.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Both fields are read at click time, so the callback gets whatever item is bound at that
        // moment, which may be null. With no callback set, the click is ignored.
        BaseAdapterCallback itemClickCallback = mOnitemClickCallback;
        ShopListBean item = mItem;
        if ((itemClickCallback) != null) {
            itemClickCallback.onItemClick(item, callbackArg_0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): onItemClickCallback
        flag 2 (0x4L): null
    flag mapping end*/
}
