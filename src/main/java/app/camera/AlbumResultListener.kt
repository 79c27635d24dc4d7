/*
 * Handles a media pick result: a chosen URI goes to the activity's chat launch as intent data
 * tagged "from_album", the tag ImagePreviewLauncher checks before reading intent data; a null
 * result is only logged.
 */
package app.camera

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.valvilio.shopping.common.camera.CameraPreviewActivity
import androidx.activity.result.ActivityResultCallback

class AlbumResultListener(private val activity: CameraPreviewActivity) : ActivityResultCallback<Uri?> {

    override fun onActivityResult(result: Uri?) {
        if (result != null) {
            Log.d(activity.javaClass.simpleName, "Selected URI: $result")
            activity.launchChat(Intent().apply {
                data = result
                putExtra("image_request", "from_album")
            })
        } else {
            Log.d(activity.javaClass.simpleName, "No media selected")
        }
    }
}
