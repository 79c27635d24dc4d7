/*
 * Takes a channel id and a shop URL and starts observing that channel's messages. The new observer
 * is stored on the activity as channelSubscription, which replaces any reference it held before.
 */
package app.chat.ui

import com.valvilio.shopping.chat.observer.MessageObserverService
import com.valvilio.shopping.chat.room.ChatRoomActivity

class ChatSessionStarter(
    private val activity: ChatRoomActivity
) : (String, String) -> Unit {
    override fun invoke(channelId: String, shopUrl: String) {
        activity.channelSubscription = MessageObserverService(activity.chatRole, activity.viewModel, channelId, ChatRoomActivity.ShopUrlCallback(activity, shopUrl))
    }
}
