/*
 * Connects a Volley request to a WebView. A successful response loads the stored URL into the
 * WebView, and a failure is reported to the WebViewClient as a received error for that URL.
 */
package com.valvilio.shopping.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class WebViewContentListener
        implements Response.ErrorListener, Response.Listener {

    private final WebView webView;
    private final String url;
    private final WebViewClient webViewClient;

    /**
     * Default constructor.
     *
     * @param webView webview.
     * @param url url of request.
     * @param webViewClient webview client.
     */
    public WebViewContentListener(final WebView webView, final String url,
                                  final WebViewClient webViewClient) {
        this.webView = webView;
        this.url = url;
        this.webViewClient = webViewClient;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        // When the error carries no network response, the code falls back to 500 so the client
        // always gets a status code.
        int errorCode = 500;
        if (error.networkResponse != null) {
            errorCode = error.networkResponse.statusCode;
        }
        if (webViewClient != null) {
            webViewClient.onReceivedError(webView, errorCode, null, url);
        }
    }

    @Override
    public final void onResponse(final Object content) {
        // The response content is ignored, and success only triggers loading the URL.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
