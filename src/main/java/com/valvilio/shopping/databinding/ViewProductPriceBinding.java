/*
 * Declares the binding for the product price layout. It holds the price text views, the options
 * flow helper, the nested lowest-price binding and the view model variable. The subclass supplies
 * the views through the constructor and implements setViewModel. getViewModel returns the last
 * value set, or null.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.productdetail.ProductDetailViewModel;

public abstract class ViewProductPriceBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and read at bind time to reach the price LiveData.
     */
    @Bindable
    public ProductDetailViewModel mViewModel;

    @NonNull
    public final TextView itemResultText;

    @NonNull
    public final Flow priceFlow;

    @NonNull
    public final TextView listPriceView;

    @NonNull
    public final TextView salePriceView;

    @NonNull
    public final ViewLowestPriceBinding lowestPriceBinding;

    public abstract void setViewModel(@Nullable ProductDetailViewModel productDetailViewModel);

    public ViewProductPriceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView itemResultText, ViewLowestPriceBinding lowestPriceBinding, TextView listPriceView, TextView salePriceView, Flow priceFlow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemResultText = itemResultText;
        this.lowestPriceBinding = lowestPriceBinding;
        this.listPriceView = listPriceView;
        this.salePriceView = salePriceView;
        this.priceFlow = priceFlow;
    }

    @Nullable
    public ProductDetailViewModel getViewModel() {
        return this.mViewModel;
    }
}
