package tw.com.valvilio.rakuemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import tw.com.valvilio.rakuemon.R;

/**
 * Layout binding of list_pocket_qr_item: one item of an exchange, with its giver and price difference.
 */
public abstract class ListPocketQrItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutPresent;
    @NonNull
    public final TextView txtPresentLabel;
    @NonNull
    public final TextView txtGiver;
    @NonNull
    public final TextView txtQuantity;
    @NonNull
    public final TextView txtDifference;
    @NonNull
    public final TextView txtName;

    public ListPocketQrItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutPresent, TextView txtPresentLabel, TextView txtGiver, TextView txtQuantity, TextView txtDifference, TextView txtName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutPresent = layoutPresent;
        this.txtPresentLabel = txtPresentLabel;
        this.txtGiver = txtGiver;
        this.txtQuantity = txtQuantity;
        this.txtDifference = txtDifference;
        this.txtName = txtName;
    }

    @NonNull
    public static ListPocketQrItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_pocket_qr_item, root, attachToRoot);
    }
}
