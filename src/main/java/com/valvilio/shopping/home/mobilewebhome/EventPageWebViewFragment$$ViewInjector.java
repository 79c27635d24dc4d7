/*
 * Extends the parent injector so that, after its bindings run, the fragment's webView field is
 * also set from the source and is cleared again on reset.
 */
package com.valvilio.shopping.home.mobilewebhome;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.valvilio.shopping.webview.WebViewFragment$$ViewInjector;

public class EventPageWebViewFragment$$ViewInjector<T extends EventPageWebViewFragment> extends WebViewFragment$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = (View) finder.a(source, 2131689992, "field 'mWebView'");
        target.webView = (WebView) ButterKnife.Finder.a(view);
    }

    @Override public void reset(T target) {
        super.reset(target);

        // Runs after the parent reset, so the webView reference is dropped last.
        target.webView = null;
    }
}
