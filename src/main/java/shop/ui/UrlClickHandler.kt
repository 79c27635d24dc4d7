/*
 * Opens each clicked URL string with ActivityLauncher.openUrl, using the context fixed at
 * construction.
 */
package shop.ui

import android.content.Context
import app.deeplink.ActivityLauncher

class UrlClickHandler(
    private val context: Context,
    ) : (String) -> Unit {

    override fun invoke(url: String) {
        ActivityLauncher.openUrl(context, url)
    }
}
