package app.campaign.ui

import android.util.Log
import io.flutter.plugin.common.MethodChannel

/**
 * Result callback for Flutter method channel calls.
 * Handles success, not-implemented, and error responses from Flutter.
 */
internal class BundleCampaignLogCallback : MethodChannel.Result {
    /**
     * All three outcomes are only logged; the call's result never changes the app state.
     */
    override fun success(result: Any?) {
        Log.d("BundleCampaignMethodChannel", "loadBundleSelectionMethod succeeded")
    }

    override fun notImplemented() {
        Log.w("BundleCampaignMethodChannel", "loadBundleSelectionMethod not implemented on Flutter side")
    }

    /**
     * The error details argument is left out of the log line; only the code and message are
     * written.
     */
    override fun error(errorCode: String, errorMessage: String?, details: Any?) {
        Log.e("BundleCampaignMethodChannel", "loadBundleSelectionMethod failed: $errorCode - $errorMessage")
    }
}
