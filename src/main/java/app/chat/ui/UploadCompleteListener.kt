/*
 * Turns a finished storage task that yields a URI into an image message in the current chat
 * channel. The message sender is the repository user, and the image carries both the download URL
 * and the storage reference's path. A failure clears the upload state and logs any exception. A
 * successful task with a null result changes nothing. On success, sending also needs shop chat
 * info, after which onMessageSent is called with that info.
 */
package app.chat.ui

import android.net.Uri
import android.util.Log
import com.valvilio.shopping.chat.MessageType
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.StorageReference
import com.valvilio.shopping.chat.Image
import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.chat.room.ImageUploadListener

class UploadCompleteListener(
    private val listener: ImageUploadListener,
    private val storage: StorageReference
) : OnCompleteListener<Uri> {
    /**
     * On success, sends an image message with the download URL and the storage path; on failure,
     * clears the upload state and logs.
     */
    override fun onComplete(task: Task<Uri>) {
        val uploadListener = listener
        val reference = storage
        if (task.isSuccessful) {
            val s = task.result
            if (s != null) {
                // The path comes from the storage reference given to this listener, and the URI
                // comes from the task result.
                val pair = reference.a.path to s
                val activity = uploadListener.activity
                val url = pair.second.toString()
                val path = pair.first
                val viewModel = activity.getViewModel()
                viewModel.onUploadFinished()
                val chat = viewModel.shopChatInfo.value
                // Without shop chat info, nothing is sent, even though the upload state has
                // already been cleared.
                if (chat != null) {
                    viewModel.repository.sendMessage(
                        viewModel.getChannelId(),
                        Message(
                            sender = viewModel.repository.user.id,
                            type = MessageType.IMAGE,
                            image = Image(url, path = path)
                        )
                    )
                    viewModel.onMessageSent(chat)
                }
            }
        } else {
            uploadListener.activity.getViewModel().onUploadFinished()
            val exception = task.exception
            // A failed task that carries no exception clears the upload state but logs nothing.
            if (exception != null) {
                Log.e("ImageUploadTaskManager", "getDownloadUrl: ", exception)
                return
            }
        }
    }
}
