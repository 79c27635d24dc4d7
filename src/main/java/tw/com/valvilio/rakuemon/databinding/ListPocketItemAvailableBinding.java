package tw.com.valvilio.rakuemon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import tw.com.valvilio.rakuemon.pocket.PocketItemViewModel;
import tw.com.valvilio.rakuemon.service.model.PickupItems;
import tw.com.valvilio.rakuemon.utility.NumberPickerViewForPocket;
import tw.com.valvilio.rakuemon.utility.callback.PocketClickCallback;

/**
 * Layout binding of list_pocket_item_available: one available item with its number picker.
 */
public abstract class ListPocketItemAvailableBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageGift;
    @NonNull
    public final ImageView imagePresent;
    @NonNull
    public final View mboundView16;
    @NonNull
    public final View mboundView17;
    @NonNull
    public final RelativeLayout layoutItem;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final LinearLayout lLayoutContent;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final LinearLayout lLayoutRemain;
    @NonNull
    public final NumberPickerViewForPocket numberPicker;
    @NonNull
    public final TextView textCampaign;
    @NonNull
    public final TextView textDifference;
    @NonNull
    public final TextView textItemCount;
    @NonNull
    public final TextView textItemName;
    @NonNull
    public final TextView textNote;
    @NonNull
    public final TextView textPrice;
    @NonNull
    public final TextView textType;
    @NonNull
    public final View viewBottom;
    @Bindable
    public PickupItems mItem;
    @Bindable
    public PocketClickCallback mOnitemClickCallback;
    @Bindable
    public PocketItemViewModel mPocketItemViewModel;

    public ListPocketItemAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageGift, ImageView imagePresent, View mboundView16, View mboundView17, RelativeLayout layoutItem, LinearLayout layoutContent, LinearLayout lLayoutContent, LinearLayout layoutBottom, LinearLayout lLayoutRemain, NumberPickerViewForPocket numberPicker, TextView textCampaign, TextView textDifference, TextView textItemCount, TextView textItemName, TextView textNote, TextView textPrice, TextView textType, View viewBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageGift = imageGift;
        this.imagePresent = imagePresent;
        this.mboundView16 = mboundView16;
        this.mboundView17 = mboundView17;
        this.layoutItem = layoutItem;
        this.layoutContent = layoutContent;
        this.lLayoutContent = lLayoutContent;
        this.layoutBottom = layoutBottom;
        this.lLayoutRemain = lLayoutRemain;
        this.numberPicker = numberPicker;
        this.textCampaign = textCampaign;
        this.textDifference = textDifference;
        this.textItemCount = textItemCount;
        this.textItemName = textItemName;
        this.textNote = textNote;
        this.textPrice = textPrice;
        this.textType = textType;
        this.viewBottom = viewBottom;
    }

    public abstract void setItem(@Nullable PickupItems item);

    @Nullable
    public PickupItems getItem() {
        return mItem;
    }

    public abstract void setOnitemClickCallback(@Nullable PocketClickCallback onitemClickCallback);

    @Nullable
    public PocketClickCallback getOnitemClickCallback() {
        return mOnitemClickCallback;
    }

    public abstract void setPocketItemViewModel(@Nullable PocketItemViewModel pocketItemViewModel);

    @Nullable
    public PocketItemViewModel getPocketItemViewModel() {
        return mPocketItemViewModel;
    }
}
