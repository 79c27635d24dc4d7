/*
 * Abstract data binding base for a layout that holds an image, a text view and a frame container.
 * It keeps the three views as final fields and passes the binding component, root and
 * observed-field count on to ViewDataBinding.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;

public abstract class AProductRegulationBinding extends ViewDataBinding {
  @NonNull
  public final FadeInNetworkImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The views are stored as given; the implementation class takes them from its mapped view array.
   */
  public AProductRegulationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FadeInNetworkImageView imageView, TextView textView, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
    this.frameLayout = frameLayout;
  }
}
