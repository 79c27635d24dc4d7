/*
 * Abstract binding for the bundle campaign layout that exposes the campaign frame as a public
 * field. A concrete subclass locates the views and calls the constructor with them in this order:
 * title, icon, subtitle, frame, badge.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BundleCampaignLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout campaignFrame;

    public BundleCampaignLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView campaignTitle, ImageView campaignIcon,
            TextView campaignSubtitle, FrameLayout campaignFrame, TextView campaignBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.campaignFrame = campaignFrame;
    }

}
