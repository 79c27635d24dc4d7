/*
 * Base binding for a shop label row that shows one GMBadge. It holds the bindable badge field and
 * leaves setBadge to the subclass. It also offers inflate helpers that load the item_shop_label
 * layout through inflateInternal.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.api.globalmall.model.GMBadge;
import com.valvilio.shopping.R;

public abstract class ItemShopLabelBinding extends ViewDataBinding {

    @Nullable
    @Bindable
    public GMBadge mBadge;

    public ItemShopLabelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBadge(@Nullable GMBadge badge);

    @Nullable
    public GMBadge getBadge() {
        return mBadge;
    }

    @NonNull
    public static ItemShopLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemShopLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root and attaches only when attachToRoot is true.
        return (ItemShopLabelBinding)inflateInternal(inflater, R.layout.item_shop_label, root, attachToRoot, component);
    }
}
