/*
 * Base binding type for the member card layout. It holds the container and label views, plus a
 * bindable MonkeysMemberCardFragment that the subclass stores and reads when a click arrives.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.appsettings.MonkeysMemberCardFragment;

public abstract class FragmentMonkeysMemberCardBinding extends ViewDataBinding {
    /**
     * Stays null until setClickEventListener runs; while it is null, clicks are ignored.
     */
    @Bindable
    public MonkeysMemberCardFragment mClickEventListener;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView labelText;

    /**
     * The views come already cast from the subclass's bindings array: containerLayout from slot 1
     * and labelText from slot 5.
     */
    public FragmentMonkeysMemberCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerLayout, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.labelText = labelText;
    }
    /**
     * Abstract so that the subclass can set its dirty bit and send the property notification when
     * the listener changes.
     */
    public abstract void setClickEventListener(@Nullable MonkeysMemberCardFragment clickEventListener);
    @Nullable
    public MonkeysMemberCardFragment getClickEventListener() {
        return mClickEventListener;
    }
}
