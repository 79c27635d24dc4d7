/*
 * Declares the product detail screen's binding: an included content binding, a progress bar and
 * one bindable ProductDetailViewModel that the implementation forwards to the included content.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.home.WebViewProgressBar;
import com.valvilio.shopping.productdetail.ProductDetailViewModel;

public abstract class FragmentProductDetailsBinding extends ViewDataBinding {

    @NonNull
    public final ProductDetailContentBinding contentBinding;

    /**
     * Written by setMainViewModel; on the next binding pass it is handed to contentBinding too.
     */
    @Bindable
    public ProductDetailViewModel mainViewModel;

    @NonNull
    public final WebViewProgressBar progressBar;

    public FragmentProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ProductDetailContentBinding contentBinding, WebViewProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentBinding = contentBinding;
        this.progressBar = progressBar;
    }

    /**
     * The implementation marks a dirty bit and requests a rebind rather than updating views right
     * away.
     */
    public abstract void setMainViewModel(@Nullable ProductDetailViewModel mainViewModel);

    @Nullable public ProductDetailViewModel getMainViewModel() {
        return mainViewModel;
    }
}
