/*
 * Wraps a sliding pager item whose root is a FrameLayout, returned by getRoot with that type; no
 * views are bound.
 */
package com.valvilio.shopping.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSlidingPagerBinding implements ViewBinding {

    @NonNull
    public FrameLayout rootView;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
