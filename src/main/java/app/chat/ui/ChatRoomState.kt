package app.chat.ui

import com.valvilio.rakutenapi.model.chat.ShopChatInfo

/**
 * The when in ChatRoomStateObserver relies on this hierarchy being sealed to cover every state
 * without an else branch.
 */
sealed class ChatRoomState(
  val info: ShopChatInfo?,
)
