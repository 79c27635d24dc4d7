/*
 * Holds the title, subtitle, container and footer views of the view_bundle_campaign layout for
 * callers to use directly, and declares no bindable variables. Either inflate overload creates the
 * layout and returns its binding; the one without a component falls back to the default binding
 * component.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

public abstract class ViewBundleCampaignBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public ViewBundleCampaignBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView title, TextView subtitle, FrameLayout container, TextView footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = title;
        this.subtitleText = subtitle;
        this.containerLayout = container;
        this.footerText = footer;
    }

    @NonNull
    public static ViewBundleCampaignBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewBundleCampaignBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object bindingComponent) {
        // When attachToRoot is false the inflated view is not added to root, though root can still
        // supply layout parameters, as with LayoutInflater.inflate.
        return (ViewBundleCampaignBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.view_bundle_campaign, root, attachToRoot, bindingComponent);
    }
}
