package webview.urlloading

import androidx.activity.result.ActivityResultCallback
import com.valvilio.shopping.webview.WebViewFragment

/** Answers the page's waiting camera request with the result of the app's permission prompt. */
class CameraPermissionCallback(private val fragment: WebViewFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        val holder = fragment.pendingPermissionRequest ?: return
        fragment.pendingPermissionRequest = null
        if (granted) holder.grant() else holder.deny()
    }
}
