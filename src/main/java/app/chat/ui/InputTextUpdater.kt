/*
 * Replaces the message input's text and puts the cursor at the end; for "hi" the selection lands
 * at 2.
 */
package app.chat.ui

import android.text.SpannableStringBuilder
import com.valvilio.shopping.chat.room.ChatRoomActivity

class InputTextUpdater(private val activity: ChatRoomActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.binding.messageInput.setText(SpannableStringBuilder(text))
        activity.binding.messageInput.setSelection(text.length)
    }
}
