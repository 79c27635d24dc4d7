/*
 * Holds the root RelativeLayout of the web-view screen as a typed field; the constructor also
 * receives the web view and the progress bar but stores only the container.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.home.WebViewProgressBar;
import com.valvilio.shopping.webview.UrlTransformerWebView;

public abstract class FragmentWebViewBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;

    public FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout container, UrlTransformerWebView contentWebView, WebViewProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
