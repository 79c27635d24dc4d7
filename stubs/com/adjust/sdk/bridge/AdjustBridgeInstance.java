// Stand-in for com.adjust.sdk.bridge.AdjustBridgeInstance (adjust-android-webbridge, which no
// registry serves): the object put into web views under the name "AdjustBridge"; it keeps the web
// view it serves.
package com.adjust.sdk.bridge;

import android.webkit.WebView;

public class AdjustBridgeInstance {
    WebView webView;
}
