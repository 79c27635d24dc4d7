/*
 * Wraps a variant header whose root is a TextView, and getRoot returns it with that type.
 */
package com.valvilio.shopping.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemVariantHeaderBinding implements ViewBinding {

    @NonNull
    public TextView rootView;

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }
}
