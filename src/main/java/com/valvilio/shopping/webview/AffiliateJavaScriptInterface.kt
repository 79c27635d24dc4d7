/*
 * Lets JavaScript in a WebView hand an affiliate result string to the app, which shows it in a
 * dialog when the build is not a release and the config display flag is set.
 */
package com.valvilio.shopping.webview

import android.app.AlertDialog
import android.webkit.JavascriptInterface

import androidx.fragment.app.FragmentActivity

import com.valvilio.shopping.Config
import com.valvilio.shopping.applaunch.buildstrategy.CurrentBuildStrategy
import com.valvilio.shopping.util.ext.WeakReferenceExt

class AffiliateJavaScriptInterface(activity: FragmentActivity) {

    var context: FragmentActivity? by WeakReferenceExt({ activity })

    // Shows the affiliate API result in a dialog, only on non-release builds with the debug flag enabled
    @JavascriptInterface
    fun getAffiliateAPIResult(result: String) {
        if (!CurrentBuildStrategy.strategy.isRelease &&
            Config.IS_DISPLAY_AFFILIATE_RESULT &&
            context != null
        ) {
            // Captures the activity in a local so the check and the dialog use one instance, even
            // if the property reads null later.
            val activity = context ?: return
            // JavascriptInterface calls arrive on a WebView background thread, and dialogs must be
            // built on the UI thread.
            activity.runOnUiThread {
                AlertDialog.Builder(activity)
                    .setTitle("Affiliate Result")
                    .setMessage(result)
                    .setPositiveButton("Close", null)
                    .create()
                    .show()
            }
        }
    }

    companion object
}
