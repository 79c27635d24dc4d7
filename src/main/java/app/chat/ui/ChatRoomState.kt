package app.chat.ui

import com.valvilio.rakutenapi.model.chat.ShopChatInfo

/**
 * The when in ChatRoomStateObserver relies on this hierarchy being sealed to cover every state
 * without an else branch.
 */
sealed class ChatRoomState(
  val info: ShopChatInfo?,
)

/** The shop is closed. */
class ShopClosedChatState(info: ShopChatInfo?) : ChatRoomState(info)

/** A room the shopper chats in. */
class UserChatRoomState(info: ShopChatInfo?) : ChatRoomState(info)

/** A room the shop chats in. */
class ShopChatRoomState(info: ShopChatInfo?) : ChatRoomState(info)

/** Chat is not available for the shop. */
class ChatUnavailableState(info: ShopChatInfo?) : ChatRoomState(info)
