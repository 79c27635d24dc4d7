package app.chat2

import com.valvilio.shopping.chat.service.ChatService

/**
 * Wraps the channel fetch for the given ids as a suspend call for coroutine callers.
 */
class ChannelIdsSuspendLambda(
    private val chatService: ChatService,
    private val ids: List<String>
): suspend () -> Any?
{
    override suspend fun invoke(): Any? {
        return chatService.getChatChannel(ids)
    }
}
