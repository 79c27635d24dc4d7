/*
 * Base binding type for the more-info settings layout. It holds two text views and a bindable
 * MoreInfoSettingFragment that the subclass calls when one of its clickable views is clicked.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.appsettings.MoreInfoSettingFragment;

public abstract class FragmentMoreInfoSettingsBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    /**
     * Read again on each click by the subclass; while it is null, clicks do nothing.
     */
    @Bindable
    public MoreInfoSettingFragment mClickEventListener;

    /**
     * The subclass passes slot 3 as firstTextView and slot 4 as secondTextView.
     */
    public FragmentMoreInfoSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstTextView, TextView secondTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }
    /**
     * Abstract so that the subclass can mark its dirty bit and notify property id 10.
     */
    public abstract void setClickEventListener(@Nullable MoreInfoSettingFragment clickEventListener);
    @Nullable
    public MoreInfoSettingFragment getClickEventListener() {
        return mClickEventListener;
    }
}
