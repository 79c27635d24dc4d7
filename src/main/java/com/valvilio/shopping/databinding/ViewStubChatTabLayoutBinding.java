/*
 * Holds a TabLayout that is also the root view; getRoot returns the field as it stands, so the
 * field must be assigned first.
 */
package com.valvilio.shopping.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class ViewStubChatTabLayoutBinding implements ViewBinding {

    @NonNull
    public TabLayout tabLayout;

    @NonNull
    @Override
    public TabLayout getRoot() {
        return tabLayout;
    }
}
