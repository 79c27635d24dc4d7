package chat.imageupload

import android.view.View
import com.valvilio.shopping.chat.imagepreview.ImagePreviewActivity

/**
 * Closes the preview through the back handling, so the activity sets its result as on back.
 */
class ImagePreviewCloseListener(private val activity: ImagePreviewActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
