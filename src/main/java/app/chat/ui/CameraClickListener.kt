/*
 * Handles a tap on the chat room's camera control. It closes the overlay, records a screen view
 * tagged with the chat role, and logs a photo event. It then either opens the camera preview or
 * asks for the camera permission.
 */
package app.chat.ui

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.chat.room.ChatRoomActivity

internal class CameraClickListener(private val activity: ChatRoomActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        with(activity) {
            hideOverlay()

            AnalyticsTracker2.trackScreen("chatroom:camera-${chatRole.trackingValue}")
            AnalyticsTracker.logEvent("chat_room_photo", null)

            // The preview opens only when CAMERA is already granted. Otherwise the user's answer
            // comes back through the activity's permission result callback under request code 4.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                openCameraPreview()
            } else {
                // Request code of the chat camera permission
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    4
                )
            }
        }
    }

}
