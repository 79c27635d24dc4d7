/*
 * Exposes a LinearLayout through the ViewBinding root accessor; getRoot returns whatever the
 * public, non-final root field holds.
 */
package com.valvilio.shopping.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentWebContentsBinding implements ViewBinding {

    @NonNull
    public LinearLayout root;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
