/*
 * Holds the description, label and icon views of the view_bogo_campaign layout and declares no
 * bindable variables, so callers set the views directly after inflating. Both inflate overloads
 * create the layout and its binding in one step; the shorter one uses the default binding
 * component.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

public abstract class ViewBogoCampaignBinding extends ViewDataBinding {

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView iconImage;

    public ViewBogoCampaignBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView descriptionText, TextView labelText, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.labelText = labelText;
        this.iconImage = icon;
    }

    @NonNull
    public static ViewBogoCampaignBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewBogoCampaignBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.view_bogo_campaign, attaching it to root only when
        // attachToRoot is true, and returns the binding built for that layout, which the cast
        // expects to be this type.
        return (ViewBogoCampaignBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_bogo_campaign,
                root, attachToRoot, bindingComponent);
    }
}
