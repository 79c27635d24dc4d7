/*
 * Takes the first shop chat info from the list, derives a shopper chat-room state from it with
 * support chat disabled, and stores it in the view model only for certain states.
 */
package shop.top

import app.chat.ui.ChatRoomStateEmpty
import app.chat.ui.ShopChatInfoWrapper
import com.valvilio.shopping.chat.ChatRole
import app.chat.util.ChatMessageUtils
import com.valvilio.rakutenapi.model.chat.ShopChatInfo

class ShopChatInfoCallback(private val viewModel: ShopTabViewModel) :
    (List<ShopChatInfo>) -> Unit {
    override fun invoke(shopChatInfoList: List<ShopChatInfo>) {
        shopChatInfoList.firstOrNull()?.let { chatInfo ->
            val chatRoomState = ChatMessageUtils.createChatState(
                shopChatInfo = chatInfo,
                supportChatEnable = false,
                chatRole = ChatRole.SHOPPER
            )

            // Empty and ShopChatInfoWrapper states leave the view model's value unchanged.
            if (chatRoomState !is ChatRoomStateEmpty && chatRoomState !is ShopChatInfoWrapper) {
                viewModel.shopChatInfo.value = chatInfo
            }
        }
    }
}
