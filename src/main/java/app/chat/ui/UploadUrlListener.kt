/*
 * When a download-url task completes, shows the url in the image dialog. Reading the result of a
 * failed task throws; that error is only logged, so no dialog appears.
 */
package app.chat.ui

import android.net.Uri
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.valvilio.shopping.chat.room.ChatRoomActivity

class UploadUrlListener(private val activity: ChatRoomActivity) : OnCompleteListener<Uri> {
    override fun onComplete(it: Task<Uri>) {
        try {
            val uri = it.result as Uri
            activity.showImageDialog(uri.toString())
        } catch (e: Exception) {
            Log.e(ChatRoomActivity.TAG, "ref download url error : ", e)
        }
    }
}
