/*
 * Declares the binding shape for a settings screen: four TextViews, the bindings of two included
 * settings layouts, and a bindable SettingsFragment that receives click events. A subclass fills
 * the final fields through this constructor and implements setClickEventListener.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.appsettings.SettingsFragment;

public abstract class FragmentSettingsBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final FragmentDevelopmentSettingsBinding developmentSettingsBinding;

    @NonNull
    public final FragmentNormalSettingsBinding normalSettingsBinding;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    @Bindable
    public SettingsFragment mClickEventListener;

    public FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView firstTextView, TextView secondTextView,
                                      FragmentDevelopmentSettingsBinding developmentSettingsBinding,
                                      FragmentNormalSettingsBinding normalSettingsBinding,
                                      TextView thirdTextView, TextView fourthTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.developmentSettingsBinding = developmentSettingsBinding;
        this.normalSettingsBinding = normalSettingsBinding;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }

    /**
     * Implementations must store the value in mClickEventListener, because getClickEventListener
     * returns only that field.
     */
    public abstract void setClickEventListener(@Nullable SettingsFragment clickEventListener);

    @Nullable
    public SettingsFragment getClickEventListener() {
        return mClickEventListener;
    }
}
