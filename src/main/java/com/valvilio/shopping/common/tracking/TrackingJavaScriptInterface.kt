/*
 * Exposes logEvent to JavaScript in a WebView and forwards the event name and JSON parameters to
 * GATrackingService together with the hosting activity.
 */
package com.valvilio.shopping.common.tracking

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.valvilio.shopping.util.ext.WeakReferenceExt

class TrackingJavaScriptInterface(activity: FragmentActivity) {

    companion object {
        val TAG: String = TrackingJavaScriptInterface::class.java.simpleName
    }

    var activity: FragmentActivity? by WeakReferenceExt { activity }

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String) {
        // The activity is read through the WeakReferenceExt delegate, and when it is null the call
        // does nothing.
        activity?.let {
            GATrackingService.trackEventFromJson(it, name, jsonParams)
        }
    }
}
