/*
 * Abstract binding that only keeps a final reference to the WebView of a bottom sheet layout,
 * received through its constructor, with no bindable variables.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HtmlContentDisplayBottomSheetBinding extends ViewDataBinding {

  @NonNull
  public final WebView webView;

  public HtmlContentDisplayBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

}
