/*
 * Wraps a RelativeLayout as a ViewBinding root, and getRoot hands back whatever the public,
 * reassignable rootView field holds when it is called.
 */
package com.valvilio.shopping.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentListPickerBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
