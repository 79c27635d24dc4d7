/*
 * Exposes the two text views of the sales status label layout and holds the product item view
 * model that drives them. The subclass implements the abstract setter to record the model and
 * schedule a rebind. The getter returns whatever was stored last, which is null until a model is
 * set. Callers inflate through the static methods, where the three-argument form passes the
 * default component to the four-argument one.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel;

public abstract class LayoutSalesStatusLabelBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView salesStatusText;

  @NonNull
  public final AppCompatTextView salesLabelText;

  /**
   * Set this through setProductItemViewModel. Writing the field directly skips the dirty flag and
   * the rebind that the setter performs.
   */
  @Bindable
  public ProductListingItemViewModel mProductItemViewModel;

  public LayoutSalesStatusLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView salesStatusText, AppCompatTextView salesLabelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.salesStatusText = salesStatusText;
    this.salesLabelText = salesLabelText;
  }

  /**
   * A null model is accepted and still marks the binding dirty.
   */
  public abstract void setProductItemViewModel(
      @Nullable ProductListingItemViewModel productItemViewModel);

  @Nullable
  public ProductListingItemViewModel getProductItemViewModel() {
    return mProductItemViewModel;
  }

  @NonNull
  public static LayoutSalesStatusLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSalesStatusLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource with this numeric id and returns its binding, attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<LayoutSalesStatusLabelBinding>inflateInternal(inflater, 2131493063, root, attachToRoot, component);
  }
}
