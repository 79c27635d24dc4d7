/*
 * Base binding type for the notification list layout. It holds a TabLayout and a ViewPager2 and
 * declares no bindable variables.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentNotificationListBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The constructor takes viewPager before tabLayout, the reverse of the field order, so callers
     * must pass the views in this order.
     */
    public FragmentNotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2 viewPager, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
