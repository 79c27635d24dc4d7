package app.splash

import com.valvilio.shopping.applaunch.SplashActivity
import com.valvilio.shopping.webview.WebViewPreloader

/**
 * A step the splash posts to the main thread; kind 1 preloads the home web view with the application
 * context, so Home opens on a page that is already loading.
 */
class SplashRunnable(
    val activity: SplashActivity,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> WebViewPreloader.preload(activity.applicationContext)
        }
    }
}
