/*
 * Loads an HTML fragment into a WebView after wrapping it in a template chosen by screen type. The
 * two convenience methods pass a new DeeplinkableWebViewClient.
 */
package com.valvilio.shopping.common.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvilio.shopping.R;
import com.valvilio.shopping.webview.DeeplinkableWebViewClient;

public class ViewUtils {

    public static void loadHtml(WebView webView, String html) {
        loadHtmlWithClient(webView, html, ScreenType.UNDEFINED, new DeeplinkableWebViewClient());
    }

    public static void loadHtmlForType(WebView webView, String html, ScreenType screenType) {
        loadHtmlWithClient(webView, html, screenType, new DeeplinkableWebViewClient());
    }

    /**
     * Wraps the HTML in the template for the given screen type and loads it.
     */
    public static void loadHtmlWithClient(WebView webView,
                                          String html,
                                          ScreenType screenType,
                                          WebViewClient webViewClient) {
        StringBuilder buf = new StringBuilder();
        // Only HTML_DISPLAY_CONTENTS inserts the fragment unchanged. SHOP_TOP picks its own head
        // string, and every other type uses the default one.
        if (screenType == ScreenType.HTML_DISPLAY_CONTENTS) {
            buf.append(webView.getResources().getString(R.string.html_display_contents_meta_tag));
            buf.append(html);
            buf.append(webView.getResources().getString(R.string.html_display_contents_body_end_tag));
        } else {
            if (screenType == ScreenType.SHOP_TOP) {
                buf.append(webView.getResources().getString(R.string.gm_shop_top_integration_meta_tag));
            } else {
                buf.append(webView.getResources().getString(R.string.gm_webview_meta_tag));
            }

            // Each run of CR and LF characters becomes the two characters backslash and n, and
            // each single quote gets a backslash before it. For example, a, CR, LF, LF, b's
            // becomes a\nb\'s.
            buf.append(html.replaceAll("(\\r|\\n|\\r\\n)+", "\\\\n")
                    .replaceAll("'", "\\\\'"));
            buf.append(webView.getResources().getString(R.string.gm_webview_data_tag_end));
        }

        // The client is set before loading so it handles navigation from the new page. The asset
        // base URL lets relative references resolve against the app's assets.
        webView.setWebViewClient(webViewClient);
        webView.loadDataWithBaseURL("file:///android_asset/", buf.toString(), "text/html", "utf-8", null);
    }

    public enum ScreenType {
        SHOP_TOP, SHOP_INFO, SHOP_TOP_MAIN_IMAGE, HTML_DISPLAY_CONTENTS, PRODUCT_DETAILS, UNDEFINED
    }
}
