/*
 * Binds a WebViewTileFactory.Holder's WebView and spacer from the tile layout by resource id, and
 * fails at bind time if either is missing. unbind() nulls both fields exactly once.
 */
package com.valvilio.shopping.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.Space;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvilio.shopping.R;

public final class WebViewTileFactory$Holder_ViewBinding implements Unbinder {
  public WebViewTileFactory.Holder target;

  @UiThread
  public WebViewTileFactory$Holder_ViewBinding(WebViewTileFactory.Holder target, View source) {
    this.target = target;

    target.shopInfo = Utils.findRequiredViewAsType(source, R.id.shop_webview, "field 'shopInfo'", WebView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.shop_top_webview_space, "field 'space'", Space.class);
  }

  @Override
  public void unbind() {
    WebViewTileFactory.Holder target = this.target;
    // A null target means unbind has already run, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopInfo = null;
    target.space = null;
  }
}
