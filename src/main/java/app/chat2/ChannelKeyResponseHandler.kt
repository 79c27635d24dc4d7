/*
 * Passes the encryption data list from a channel key response to a callback, and logs when the
 * response or its data is missing.
 */
package app.chat2

import android.util.Log
import com.valvilio.rakutenapi.model.chat.ChatChannelEncryptData
import com.valvilio.rakutenapi.model.chat.ChatGetChatChannelResponse
import com.valvilio.shopping.chat.service.ChatService

class ChannelKeyResponseHandler(
    private val chatService: ChatService,
    private val keyCallback: (List<ChatChannelEncryptData>) -> Unit
): (ChatGetChatChannelResponse?) -> Unit
{
    override fun invoke(it: ChatGetChatChannelResponse?) {
        val tag = chatService.javaClass.simpleName
        // Success is compared with true, so a null flag is treated like false and matches neither
        // branch.
        when {
            it == null -> {
                Log.i(tag, "Get Chat Channel Key and IV fail")
            }
            // A response that is present but not successful is ignored silently
            it.success == true -> {
                val response: List<ChatChannelEncryptData>? = it.data
                if (response != null) {
                    // An empty list still reaches the callback; only null data is logged instead.
                    keyCallback(response)
                }
                else {
                    Log.i(tag, "Get Chat Channel Key and IV fail: no data")
                }
            }
        }
    }
}
