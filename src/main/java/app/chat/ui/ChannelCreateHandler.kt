/*
 * Handles the reply to a channel-create request. A successful reply with a documentId stores the
 * channel data for the room's chat role, points the room at that document and sends the keyword.
 * Every other reply goes to apiError.
 */
package app.chat.ui

import chat.ChatManager
import com.valvilio.rakutenapi.model.chat.ChatChannelCreateResponse
import com.valvilio.shopping.chat.room.ChatRoomViewModel

class ChannelCreateHandler(
    val room: ChatRoomViewModel,
    val keyword: String
) : (ChatChannelCreateResponse?) -> Unit {

    override fun invoke(response: ChatChannelCreateResponse?) {
        val data = response?.data
        // A null response, success false, or missing data or documentId all take the error branch.
        if (response?.success == true && data != null && data.documentId != null) {
            // Keeps the channel's message key and IV for the current chat role
            ChatManager.getChatRoleState(room.chatRole).storeChannelKeyIv(data)
            data.documentId?.let {
                room.documentId = it
                room.sendMessage(keyword, false)
            }
        } else {
            // A null response produces a detail with a null message.
            room.apiError.i(ChatApiErrorDetail(response?.message))
        }
    }
}
