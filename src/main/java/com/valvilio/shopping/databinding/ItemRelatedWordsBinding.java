/*
 * Wraps a related-words row whose root is the TextView itself, returned by getRoot with its exact
 * type.
 */
package com.valvilio.shopping.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRelatedWordsBinding implements ViewBinding {

    @NonNull
    public TextView rootView;

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }
}
