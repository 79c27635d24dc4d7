/*
 * Hides the chat overlay, tracks the tap with the chat role's trackingValue added to the event
 * name, and opens the system photo picker for images only. The chosen image comes back through the
 * activity's imagePickerLauncher callback.
 */
package app.chat.ui

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.chat.room.ChatRoomActivity

class CameraRollClickListener(
    private val activity: ChatRoomActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.hideOverlay()
        AnalyticsTracker2.trackExcept("chatroom:cameraroll-" + activity.chatRole.trackingValue)
        activity.imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}
