package chat.imageupload

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.imagepreview.ImagePreviewActivity
import com.valvilio.shopping.chat.imagepreview.checkImageAndUpload
import kotlinx.coroutines.launch

/**
 * Checks the previewed image and, when it passes, uploads it to the chat and closes the preview.
 */
class ShareClickListener(
    private val activity: ImagePreviewActivity,
    private val chatRole: ChatRole,
    private val shopUrl: String?,
    private val imageUri: Uri?,
    private val userId: String?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.lifecycleScope.launch {
            activity.checkImageAndUpload(shopUrl, chatRole, imageUri, userId, v)
        }
    }
}
