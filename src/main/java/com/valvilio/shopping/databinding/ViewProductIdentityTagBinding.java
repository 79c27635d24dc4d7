/*
 * Declares the binding for the product identity tag layout. It exposes four TextView references as
 * final fields, which the concrete subclass fills through the constructor, and offers static
 * inflate helpers. The three-argument inflate passes the default DataBindingUtil component to the
 * four-argument form. That form inflates the layout resource and casts the result to this type.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.R;

public abstract class ViewProductIdentityTagBinding extends ViewDataBinding {

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView secondaryView;

    @NonNull
    public final TextView extraView;

    /**
     * The parameter order differs from the slot order the subclass reads, so argument positions,
     * not names, decide which view lands in which field.
     */
    public ViewProductIdentityTagBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelView, TextView valueView, TextView secondaryView, TextView extraView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.valueView = valueView;
        this.secondaryView = secondaryView;
        this.extraView = extraView;
    }

    @NonNull
    public static ViewProductIdentityTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewProductIdentityTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewProductIdentityTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_product_identity_tag, root, attachToRoot, component);
    }
}
