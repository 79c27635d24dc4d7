package tw.com.valvilio.rakuemon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Layout binding of list_pocket_total_item: one item of the total list.
 */
public abstract class ListPocketTotalItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgItemUrl;
    @NonNull
    public final ImageView imgStatus;
    @NonNull
    public final View includeAvailableTimeOrPolicyExpirationDate;
    @NonNull
    public final View frameGift;
    @NonNull
    public final View framePresent;
    @NonNull
    public final View includeItemEndDate;
    @NonNull
    public final LinearLayout lLayoutItem;
    @NonNull
    public final TextView txtGiver;
    @NonNull
    public final TextView txtItemDifference;
    @NonNull
    public final TextView txtItemDifferenceTotal;
    @NonNull
    public final TextView txtItemName;
    @NonNull
    public final TextView txtItemQuantity;

    public ListPocketTotalItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgItemUrl, ImageView imgStatus, View includeAvailableTimeOrPolicyExpirationDate, View frameGift, View framePresent, View includeItemEndDate, LinearLayout lLayoutItem, TextView txtGiver, TextView txtItemDifference, TextView txtItemDifferenceTotal, TextView txtItemName, TextView txtItemQuantity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgItemUrl = imgItemUrl;
        this.imgStatus = imgStatus;
        this.includeAvailableTimeOrPolicyExpirationDate = includeAvailableTimeOrPolicyExpirationDate;
        this.frameGift = frameGift;
        this.framePresent = framePresent;
        this.includeItemEndDate = includeItemEndDate;
        this.lLayoutItem = lLayoutItem;
        this.txtGiver = txtGiver;
        this.txtItemDifference = txtItemDifference;
        this.txtItemDifferenceTotal = txtItemDifferenceTotal;
        this.txtItemName = txtItemName;
        this.txtItemQuantity = txtItemQuantity;
    }
}
