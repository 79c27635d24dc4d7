/*
 * One chat list row: title and avatar with its channel and shop info.
 */
package app.chat.list

import com.valvilio.rakutenapi.model.chat.ShopChatInfo
import com.valvilio.shopping.chat.ChatChannel

data class ChatChannelViewData(
    val title: String,
    val avatarData: AvatarData,
    val chatChannel: ChatChannel,
    val chatShopInfoResult: ShopChatInfo
)
