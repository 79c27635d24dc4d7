/*
 * Abstract binding for the web checkout layout that holds the checkout frame and toolbar. A
 * concrete subclass finds the views in the inflated tree and passes them to this constructor.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;

public abstract class ActivityWebviewCheckoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout checkoutFrame;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Passes the binding component, the root view and the observable-field count to
     * ViewDataBinding, then stores the views.
     */
    public ActivityWebviewCheckoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout checkoutFrame,
            RakutenSwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkoutFrame = checkoutFrame;
        this.toolbar = toolbar;
    }

}
