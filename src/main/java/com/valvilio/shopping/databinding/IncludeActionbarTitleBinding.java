/*
 * Wraps an action-bar title view whose root is a TextView, exposing it through two fields that
 * bind fills from that one root view.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeActionbarTitleBinding implements ViewBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    public IncludeActionbarTitleBinding(@NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return titleView;
    }

    @NonNull
    public static IncludeActionbarTitleBinding bind(@NonNull View rootView) {
        // Throws with the message "rootView" when given null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must itself be a TextView or the cast throws ClassCastException; both titleView
        // and subtitleView then refer to this same view.
        TextView textView = (TextView) rootView;
        return new IncludeActionbarTitleBinding(textView, textView);
    }
}
