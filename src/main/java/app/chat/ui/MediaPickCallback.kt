/*
 * Receives the photo picker's result. A picked URI is put into an Intent marked with image_request
 * "from_album" and passed to the image preview flow, together with the view model's chat role,
 * user id and shop URL. A null URI means nothing was picked and is only logged.
 */
package app.chat.ui

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import app.camera.ImagePreviewLauncher
import com.valvilio.shopping.chat.room.ChatRoomActivity

class MediaPickCallback(
    private val activity: ChatRoomActivity
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        uri?.let {
            Log.d(ChatRoomActivity.TAG, "Selected URI: $it")
            val intent = Intent()
            intent.data = it
            intent.putExtra("image_request", "from_album")
            // The with block makes ImagePreviewLauncher the receiver in scope for the call below.
            with(ImagePreviewLauncher) {
                activity.startImagePreviewOrSearchResult(
                    intent,
                    activity.viewModel.chatRole, activity.viewModel.userId, activity.viewModel.shopUrl
                )
            }
            // Returning here skips the "No media selected" log.
            return
        }
        Log.d(ChatRoomActivity.TAG, "No media selected")
    }
}
