package webview.urlloading

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.valvilio.shopping.webview.BaseWebViewClient

/**
 * Once the user touches the page, the links it then follows open on their own screens instead of
 * inside the web view.
 */
class WebViewTouchListener(private val client: BaseWebViewClient) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            client.blockNavigation = true
        }
        return false
    }
}
