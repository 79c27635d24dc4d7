/*
 * Reacts only to modifications of the channel the room currently shows. Added, removed and loaded
 * events are ignored. A matching change runs on the room's viewModelScope: it updates the room's
 * channel, then pushes blockByUser to blockedByUser when present.
 */
package app.chat.ui

import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.chat.ChatChannel
import com.valvilio.shopping.chat.room.ChatRoomViewModel
import kotlinx.coroutines.launch
import app.chat.listener.ChannelListCallback

class ChannelEventListener(
    val room: ChatRoomViewModel
) : ChannelListCallback<ChatChannel> {

    override fun onChannelRemoved(channel: ChatChannel?) {
    }

    override fun onChannelAdded(channel: ChatChannel?) {
    }

    override fun onChannelModified(channel: ChatChannel) {
        // Events for any other channel id are dropped.
        if (room.channelId() != channel.id) {
            return
        }
        room.viewModelScope.launch {
            room.updateChannel(channel)
            val blockByUser = channel.blockByUser
            // A null blockByUser leaves the previous blocked state unchanged.
            if (blockByUser != null) {
                room.blockedByUser.k(blockByUser)
            }
        }
    }

    override fun onChannelsLoaded(data: ArrayList<ChatChannel>) {
    }
}
