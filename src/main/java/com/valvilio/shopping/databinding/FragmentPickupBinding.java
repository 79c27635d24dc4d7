/*
 * Declares the pickup screen's binding contract: the container and title views as final fields,
 * plus one bindable PickupFragment that the implementation calls back into on clicks.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.appsettings.PickupFragment;

/**
 * This class is a binding class for the fragment_pickup.xml layout.
 */
public abstract class FragmentPickupBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout containerLayout;

    /**
     * Read at click time by the implementing class and written through setClickEventListener.
     */
    @Bindable
    public PickupFragment pickupFragment;

    @NonNull
    public final TextView titleText;

    public FragmentPickupBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.titleText = titleText;
    }

    public abstract void setClickEventListener(@Nullable PickupFragment pickupFragment);

    /**
     * Returns the same field that setClickEventListener writes, under the listener name.
     */
    @Nullable public PickupFragment getClickEventListener() {
        return pickupFragment;
    }
}
