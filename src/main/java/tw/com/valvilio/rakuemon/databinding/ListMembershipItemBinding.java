/*
 * Holds the views of one membership list item and the bound MonkeysCardMembership. The constructor
 * stores the views it receives. setMembership is abstract so an implementation can store the value
 * and schedule a rebind, while getMembership returns the stored field, which may be null.
 */
package tw.com.valvilio.rakuemon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tw.com.valvilio.rakuemon.service.model.MonkeysCardResponse;

public abstract class ListMembershipItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final View noneView;
    @NonNull
    public final TextView membershipTypeText;
    @NonNull
    public final TextView infoText;
    /**
     * Null until setMembership is called; an implementation's executeBindings reads it to fill the
     * views.
     */
    @Bindable
    public MonkeysCardResponse.MonkeysCardMembership mMembership;

    /**
     * The view arguments must arrive in the same order as the fields they fill, and
     * _localFieldCount goes unchanged to the base class.
     */
    public ListMembershipItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, ImageView image, View noneView, TextView membershipTypeText,
        TextView infoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.image = image;
        this.noneView = noneView;
        this.membershipTypeText = membershipTypeText;
        this.infoText = infoText;
    }

    public abstract void setMembership(@Nullable MonkeysCardResponse.MonkeysCardMembership membership);

    @Nullable
    public MonkeysCardResponse.MonkeysCardMembership getMembership() {
        return mMembership;
    }
}
