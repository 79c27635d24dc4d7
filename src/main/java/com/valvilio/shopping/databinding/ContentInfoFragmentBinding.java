/*
 * Base binding holding one public TextView reference and no bindable variables; a subclass
 * supplies the view through the constructor.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView textInfo;

  public ContentInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textInfo = textInfo;
  }
}
