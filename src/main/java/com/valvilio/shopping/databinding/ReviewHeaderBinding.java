/*
 * Wraps a review header whose root view is itself the title TextView, so a single view fills both
 * fields. inflate builds the layout without attaching it, adds it to the parent only on request,
 * then hands it to bind.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvilio.shopping.R;

public final class ReviewHeaderBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView titleView;

    public ReviewHeaderBinding(@NonNull TextView rootView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewHeaderBinding bind(@NonNull View rootView) {
        // A null root fails at once with a NullPointerException that names the argument. A root
        // that is not a TextView fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView titleView = (TextView) rootView;

        return new ReviewHeaderBinding(titleView, titleView);
    }

    @NonNull
    public static ReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the inflated view itself rather than the
        // parent, so bind receives the TextView root.
        View root = inflater.inflate(R.layout.review_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
