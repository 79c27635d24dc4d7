/*
 * Wraps a zoomable sliding pager item whose root is a ScaleLayout, and getRoot returns it with
 * that type.
 */
package com.valvilio.shopping.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvilio.shopping.common.ui.widget.ScaleLayout;

public final class ItemSlidingPagerZoomableBinding implements ViewBinding {

    @NonNull
    public ScaleLayout rootView;

    @NonNull
    @Override
    public ScaleLayout getRoot() {
        return rootView;
    }
}
