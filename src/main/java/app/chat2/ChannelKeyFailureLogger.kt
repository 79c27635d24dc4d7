/*
 * Logs at info level a server error from fetching chat channel key and IV, adding the error's
 * description to the message.
 */
package app.chat2

import android.util.Log
import com.valvilio.shopping.common.network.GMServerError
import com.valvilio.shopping.chat.service.ChatService

class ChannelKeyFailureLogger(
    private val chatService: ChatService
): (GMServerError) -> Unit
{
    override fun invoke(it: GMServerError) {
        val tag = chatService.javaClass.simpleName
        Log.i(tag, "Get Chat Channel Key and IV fail " + it.errorDescription)
    }
}
