/*
 * Abstract binding for the sticky add-to-cart bar that exposes its label, its price text and three
 * buttons. The static inflate methods inflate the button_sticky_add_to_cart layout and return the
 * binding created for it, which the concrete subclass fills with the matching views.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

public abstract class ButtonStickyAddToCartBinding extends ViewDataBinding {

    @NonNull
    public final TextView labelText;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final ImageButton iconButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView priceText;

    public ButtonStickyAddToCartBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView labelText, Button primaryButton,
            ImageButton iconButton, Button secondaryButton, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.primaryButton = primaryButton;
        this.iconButton = iconButton;
        this.secondaryButton = secondaryButton;
        this.priceText = priceText;
    }

    @NonNull
    public static ButtonStickyAddToCartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component from DataBindingUtil, which is null
        // unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonStickyAddToCartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root. The cast holds because
        // this layout id is bound to this binding type.
        return (ButtonStickyAddToCartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.button_sticky_add_to_cart, root, attachToRoot, bindingComponent);
    }

}
