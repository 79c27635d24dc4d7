/*
 * Base data binding for the web view fragment layout. It exposes the container, compose view, URL
 * transformer web view and progress bar as final fields that the generated subclass supplies once
 * through this constructor.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.home.WebViewProgressBar;
import com.valvilio.shopping.webview.UrlTransformerWebView;

public abstract class FragmentBaseWebviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final UrlTransformerWebView webView;

  @NonNull
  public final WebViewProgressBar progressBar;

  /**
   * _localFieldCount sets how many observable slots the base class tracks for this layout.
   */
  public FragmentBaseWebviewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, ComposeView composeView,
      UrlTransformerWebView webView, WebViewProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.composeView = composeView;
    this.webView = webView;
    this.progressBar = progressBar;
  }
}
