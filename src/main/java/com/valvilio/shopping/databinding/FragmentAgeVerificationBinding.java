/*
 * Exposes the ScrollView held in rootScroll as this layout's ViewBinding root.
 */
package com.valvilio.shopping.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentAgeVerificationBinding implements ViewBinding {
    @NonNull
    public ScrollView rootScroll;

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootScroll;
    }
}
