/*
 * Base binding type for the normal settings layout. It holds three text views and a bindable
 * SettingsFragment that the subclass calls when one of its clickable views is clicked.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.appsettings.SettingsFragment;

public abstract class FragmentNormalSettingsBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    /**
     * Read again on each click by the subclass; while it is null, clicks are ignored.
     */
    @Bindable
    public SettingsFragment mClickEventListener;

    /**
     * The subclass passes slots 3, 13 and 2 as the first, second and third text views.
     */
    public FragmentNormalSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }
    /**
     * Abstract so that the subclass can set its dirty bit and notify property id 10.
     */
    public abstract void setClickEventListener(@Nullable SettingsFragment clickEventListener);
    @Nullable
    public SettingsFragment getClickEventListener() {
        return mClickEventListener;
    }
}
