/*
 * Declares the binding for the shop campaign list layout: a ListView and the swipe-refresh layout
 * at its root, both set once by the constructor. inflate passes the default binding component to
 * inflateWithComponent. That method inflates the layout resource through ViewDataBinding and casts
 * the result to this type.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;
import com.valvilio.shopping.R;

public abstract class FragmentShopCampaignListBinding extends ViewDataBinding {

    @NonNull
    public final ListView list;

    @NonNull
    public final RakutenSwipeRefreshLayout swipeRefresh;

    public FragmentShopCampaignListBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView list, RakutenSwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static FragmentShopCampaignListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds, which may be null.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts an explicit binding component, which is passed straight to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static FragmentShopCampaignListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentShopCampaignListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop_campaign_list, root, attachToRoot, bindingComponent);
    }
}
