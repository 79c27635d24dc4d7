/*
 * Inflates layout_compose_view and wraps it as two ComposeView fields, with the root itself
 * returned by getRoot. inflate always inflates without attaching, then adds the view to the parent
 * only when asked. Both paths end in bind, which builds the binding from the root view.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.valvilio.shopping.R;

public final class LayoutComposeViewBinding implements ViewBinding {

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ComposeView secondComposeView;

    public LayoutComposeViewBinding(@NonNull ComposeView composeView,
                                     @NonNull ComposeView secondComposeView) {
        this.composeView = composeView;
        this.secondComposeView = secondComposeView;
    }

    @NonNull
    @Override
    public ComposeView getRoot() {
        return composeView;
    }

    @NonNull
    public static LayoutComposeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutComposeViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach false still uses the parent for the root's layout params, and
        // addView below attaches it when requested.
        View root = inflater.inflate(R.layout.layout_compose_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutComposeViewBinding bind(@NonNull View rootView) {
        // Rejects a null root with a NullPointerException naming rootView; a root that is not a
        // ComposeView fails in the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ComposeView second = (ComposeView) rootView;

        return new LayoutComposeViewBinding((ComposeView) rootView, second);
    }
}
