package chat.imageupload

import android.content.Context
import android.net.Uri
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.room.ImageUploadTaskManager

/**
 * Starts the upload of the picked image into the chat of the given user and shop.
 */
class ImageUploadAction(
    private val context: Context,
    private val chatRole: ChatRole,
    private val imageUri: Uri,
) {
    operator fun invoke(userId: String, shopUrl: String) {
        ImageUploadTaskManager.uploadImage(context, chatRole, imageUri, userId, shopUrl)
    }
}
