package deeplink

import android.content.Context
import app.deeplink.ActivityLauncher

/**
 * Opens a link that reached the app from outside (app link, VIEW intent) on the screen its URL
 * type names, through the in-app URL router.
 */
object DeepLinkRouter {
    @JvmStatic
    fun open(context: Context, url: String) {
        ActivityLauncher.openUrl(context, url)
    }
}
