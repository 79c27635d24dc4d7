/*
 * Lets page JavaScript pass an affiliate API result string that is shown in a closable dialog. It
 * does so only when the debug settings are not HiddenSettings, the display setting is on, and the
 * activity is still reachable.
 */
package webview.urlloading

import android.app.AlertDialog
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import app.debugsettings.DebugSettingsHolder
import app.debugsettings.HiddenSettings
import com.valvilio.shopping.util.ext.WeakReferenceExt as WeakRef
import com.valvilio.shopping.ShopSettings

/**
 * JavaScript bridge for displaying affiliate API results.
 * Shows a dialog with the result when enabled in the settings.
 */
class AffiliateResultBridge(activity: FragmentActivity) {

    /**
     * A null value here makes getAffiliateAPIResult return without showing anything.
     */
    private val context: FragmentActivity? by WeakRef { activity }

    @JavascriptInterface
    fun getAffiliateAPIResult(result: String) {
        val settings = DebugSettingsHolder.settings
        if (settings is HiddenSettings) return
        if (!ShopSettings.displayAffiliateResult) return
        val activity = context ?: return
        // JavascriptInterface methods run on a WebView background thread, so the dialog has to be
        // built and shown on the UI thread.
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
