/*
 * Marks the message read only when lastSeenTime is strictly after messageTime. Equal times leave
 * isRead false.
 */
package app.chat.ui

import com.valvilio.shopping.chat.Message
import java.util.Date

class ReadStatusUpdater(
    private val message: Message
) : (Date, Date) -> Unit {
    override fun invoke(
        lastSeenTime: Date,
        messageTime: Date
    ) {
        message.isRead = lastSeenTime.after(
            messageTime
        )
    }
}
