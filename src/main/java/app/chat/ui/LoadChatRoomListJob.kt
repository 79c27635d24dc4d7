/*
 * Fetches the current role's next message page and replaces messages only when that page is
 * non-empty.
 */
package app.chat.ui

import com.valvilio.shopping.chat.room.ChatRoomViewModel

class LoadChatRoomListJob(private val room: ChatRoomViewModel) {
  suspend operator fun invoke() {
    val messages =
      room.chatRepository.getNextPageMessages(room, room.currentRoleId())
    if (messages.isNotEmpty()) {
      room.messages.value = messages
    }
  }
}
