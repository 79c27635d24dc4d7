/*
 * Declares the binding for the campaign quantity layout, exposing its single QuantityAdjustView as
 * a final field set through the constructor; it has no variables, and the subclass does the
 * dirty-flag bookkeeping.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.ui.widget.QuantityAdjustView;

public abstract class ViewStubShopCampaignQuantityViewBinding extends ViewDataBinding {

    @NonNull
    public final QuantityAdjustView quantityView;

    public ViewStubShopCampaignQuantityViewBinding(Object _bindingComponent, View _root, int _localFieldCount, QuantityAdjustView quantityView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quantityView = quantityView;
    }

}
