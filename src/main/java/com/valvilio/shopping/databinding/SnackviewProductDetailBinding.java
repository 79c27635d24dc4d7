/*
 * Declares the abstract data-binding base for a layout with an image, two texts and a linear
 * container, plus static factories that inflate that layout. The one-argument inflate passes the
 * default binding component to the deprecated overload. That overload hands the layout resource to
 * ViewDataBinding.inflateInternal. The generated subclass fills the four view fields through the
 * constructor.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.R;

public abstract class SnackviewProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView secondText;

  /**
   * Stores the four views that the subclass extracted from the mapped tree; the base class keeps
   * the root and the number of observed local fields.
   */
  public SnackviewProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView firstText, LinearLayout container, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.firstText = firstText;
    this.container = container;
    this.secondText = secondText;
  }

  @NonNull
  public static SnackviewProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SnackviewProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag mean the returned binding's root is detached, so the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<SnackviewProductDetailBinding>inflateInternal(inflater, R.layout.snackview_product_detail, null, false, component);
  }
}
