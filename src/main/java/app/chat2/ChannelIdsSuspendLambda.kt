/*
 * Defers a chat channel lookup for a fixed list of ids until it is invoked, and returns the
 * service's nullable response unchanged.
 */
package app.chat2

import com.valvilio.rakutenapi.model.chat.ChatGetChatChannelResponse
import com.valvilio.shopping.chat.service.ChatService

class ChannelIdsSuspendLambda(
    private val chatService: ChatService,
    private val ids: List<String>
): suspend () -> ChatGetChatChannelResponse?
{
    override suspend fun invoke(): ChatGetChatChannelResponse? {
        return chatService.getChatChannel(ids)
    }
}
