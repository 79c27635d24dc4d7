package webview.urlloading

import android.webkit.PermissionRequest

/** A page's camera request, waiting for the app's own camera permission. */
class PermissionRequestHolder(val request: PermissionRequest) {

    fun grant() {
        request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
    }

    fun deny() {
        request.deny()
    }
}
