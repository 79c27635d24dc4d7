/*
 * Logs at info level that changing a shop's blocked flag failed, giving the shop id and requested
 * value but not the exception.
 */
package app.chat2

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.valvilio.shopping.chat.service.ChatService

class BlockShopFailureListener(
    private val chatService: ChatService,
    private val shopId: String,
    private val blocked: Boolean
): OnFailureListener
{
    override fun onFailure(it: Exception) {
        // The tag is the service's runtime class name.
        val tag = chatService.javaClass.simpleName
        Log.i(tag, "updateBlockShopStatus in $shopId value $blocked Fail ")
    }
}
