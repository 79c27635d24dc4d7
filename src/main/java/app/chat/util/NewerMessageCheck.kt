package app.chat.util

import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Marks [found] when the message time is later than the seen time.
 */
class NewerMessageCheck(private val found: Ref.BooleanRef) : (Date, Date) -> Unit {
    /**
     * Equal times do not count, and the flag is only set, never cleared.
     */
    override fun invoke(msgTime: Date, seenTime: Date) {
        if (msgTime > seenTime) {
            found.element = true
        }
    }
}
