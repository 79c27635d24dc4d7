/*
 * A chat room state with no shop info; EMPTY is one shared instance.
 */
package app.chat.ui

import com.valvilio.rakutenapi.model.chat.ShopChatInfo

class ChatRoomStateEmpty(info: ShopChatInfo?) : ChatRoomState(info) {

  companion object {
    val EMPTY = ChatRoomStateEmpty(null)
  }
}
