// Stand-in for com.adjust.sdk.bridge.AdjustBridge (adjust-android-webbridge, which no registry
// serves): hands out the bridge instance for web views and tells it which web view it serves.
package com.adjust.sdk.bridge;

import android.webkit.WebView;

public final class AdjustBridge {
    private static AdjustBridgeInstance defaultInstance;

    private AdjustBridge() {
    }

    public static synchronized AdjustBridgeInstance getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new AdjustBridgeInstance();
        }
        return defaultInstance;
    }

    public static void setWebView(WebView webView) {
        getDefaultInstance().webView = webView;
    }
}
