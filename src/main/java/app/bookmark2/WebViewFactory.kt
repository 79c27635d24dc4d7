/*
 * Creates a WebView on the application instance held by App, in the form of a function value that
 * lazy can call.
 */
package app.bookmark2

import android.webkit.WebView
import com.valvilio.shopping.App

class WebViewFactory : () -> WebView {

    override fun invoke(): WebView {
        return WebView(App.instance)
    }

}
