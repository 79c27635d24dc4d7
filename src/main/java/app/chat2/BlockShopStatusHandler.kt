/*
 * Success counterpart of the blocked-flag failure listener: it logs the update for the shop, then
 * hands the callback the value that was requested.
 */
package app.chat2

import android.util.Log
import com.valvilio.shopping.chat.service.ChatService

class BlockShopStatusHandler(
    private val chatService: ChatService,
    private val shopId: String,
    private val blocked: Boolean,
    private val callback: (Boolean) -> Unit
): (Void?) -> Unit
{
    override fun invoke(it: Void?) {
        val tag = chatService.javaClass.simpleName
        Log.i(tag, "updateBlockShopStatus in $shopId value $blocked Success ")
        // The callback gets the constructor value, not a value read back from the server.
        callback(blocked)
    }
}
