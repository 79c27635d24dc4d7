/*
 * Touch listener that closes the activity's overlay and keyboard on any touch, without consuming
 * the event.
 */
package app.chat.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.valvilio.shopping.chat.room.ChatRoomActivity

class ChatTouchListener(private val activity: ChatRoomActivity) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        activity.hideOverlay()
        activity.hideKeyboard(view)
        // Returning false lets the view's normal touch handling still run.
        return false
    }
}
