/*
 * Holds the typed view references and the one bindable item view model for the notif_list_item
 * layout, and leaves setItemViewModel and the rebinding work to the concrete subclass. Callers use
 * bind to wrap an already inflated row view with the default binding component, then assign a view
 * model. The subclass turns that model into text and an image on the four held views.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;
import com.valvilio.shopping.notification.NotificationListItemViewModel;

public abstract class NotifListItemBinding extends ViewDataBinding {

    @NonNull
    public final FadeInNetworkImageView imageView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView timestampText;

    @NonNull
    public final TextView titleText;

    /**
     * Read by getItemViewModel and written only through the subclass setter, so it is null until a
     * model is assigned.
     */
    @Bindable
    public NotificationListItemViewModel itemViewModel;

    public NotifListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView timestampText, FadeInNetworkImageView imageView, TextView messageText, ImageView unread, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timestampText = timestampText;
        this.imageView = imageView;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public abstract void setItemViewModel(@Nullable NotificationListItemViewModel itemViewModel);

    @Nullable
    public NotificationListItemViewModel getItemViewModel() {
        return itemViewModel;
    }

    public static NotifListItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotifListItemBinding bindWithComponent(@NonNull View view,
                                                         @Nullable Object bindingComponent) {
        // Builds the binding registered for R.layout.notif_list_item over view, so view must be
        // the root of that layout for the cast to hold.
        return (NotifListItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.notif_list_item);
    }
}
