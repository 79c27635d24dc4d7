/*
 * Holds the typed views and the bindable search view model for the product_listing_header_view
 * layout. The concrete subclass supplies setViewmodel and keeps shopNameText in step with the
 * model's shop name. bind wraps an already inflated header view with the default binding
 * component.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.search.BaseSearchViewModel;

public abstract class ProductListingHeaderViewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView shopNameText;

    /**
     * Written only through the subclass setter and returned by getViewmodel, so it is null until a
     * model is assigned.
     */
    @Bindable
    public BaseSearchViewModel viewmodel;

    public ProductListingHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              LinearLayout rootLayout, ImageView shopImage, TextView shopNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.shopNameText = shopNameText;
    }

    public abstract void setViewmodel(@Nullable BaseSearchViewModel viewmodel);

    @Nullable
    public BaseSearchViewModel getViewmodel() {
        return viewmodel;
    }

    public static ProductListingHeaderViewBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductListingHeaderViewBinding bindWithComponent(@NonNull View view,
                                                                    @Nullable Object bindingComponent) {
        // Builds the binding registered for R.layout.product_listing_header_view over view, so
        // view has to be that layout's root.
        return (ProductListingHeaderViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.product_listing_header_view);
    }
}
