/*
 * Resolves which image a screen was asked to show and opens the image preview for it.
 * "from_camera" maps to a FileProvider URI for the cache file CameraEventCallback writes, and
 * "from_album" maps to the intent's data. Any other or missing request opens nothing. The chat
 * role, user id, shop URL and request are passed through to the preview.
 */
package app.camera

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.imagepreview.ImagePreviewActivity
import java.io.File

object ImagePreviewLauncher {
    @JvmStatic
    fun Activity.startImagePreviewOrSearchResult(intent: Intent?, chatRole: ChatRole?, userId: String?, shopUrl: String?) {
        val request = intent?.getStringExtra("image_request")
        val uri = if (request == "from_camera") {
            val file = File(externalCacheDir, "tempImage").apply {
                parentFile.mkdirs()
            }
            FileProvider.getUriForFile(
                this,
                "com.valvilio.shopping.provider",
                file
            )
        } else if (request == "from_album"){
            intent?.data
        } else {
            null
        }

        if (uri != null) {
            Log.d(javaClass.simpleName, "startImagePreviewOrSearchResult: uri = " + uri)
            val previewIntent = Intent(this, ImagePreviewActivity::class.java)
            previewIntent.putExtra("chat_role", chatRole)
            previewIntent.putExtra("user_id", userId)
            previewIntent.putExtra("shop_url", shopUrl)
            previewIntent.putExtra("image_uri", uri)
            previewIntent.putExtra("image_request", intent?.getStringExtra("image_request"))
            // Request code 20000 identifies this launch when the result comes back to the calling
            // activity's onActivityResult.
            startActivityForResult(previewIntent, 20000)
        }
    }
}
