/*
 * Before a chat room opens, loads the channel into the role's chat state if it still needs
 * loading, and tracks that event. When the channel has an id, it waits for that load. It then
 * launches a coroutine that stores the room id and encryption flag, tracks the choice and
 * registers the channel list callback.
 */
package app.chat.ui

import androidx.lifecycle.viewModelScope
import app.tracking.Analytics
import chat.ChatManager
import com.valvilio.shopping.chat.ChatChannel
import com.valvilio.shopping.chat.room.ChatRoomViewModel
import kotlinx.coroutines.launch

class EnsureChatEncryptionJob(
  private val viewModel: ChatRoomViewModel,
  private val chatChannel: ChatChannel,
  private val enableEncryption: Boolean,
  private val sourceTag: String?,
) {
  suspend operator fun invoke() {
    val role = viewModel.chatRole
    val chatRoleState = ChatManager.getChatRoleState(role)
    if (chatRoleState.needsLoad(chatChannel)) {
      Analytics.trackEvent(Analytics.AnalyticsEvent.CHAT_ENCRYPTED_DATA, null, null)
      val channelId = chatChannel.id
      if (channelId != null) {
        chatRoleState.loadChannels(listOf(channelId), false)?.join()
      }
    }
    viewModel.viewModelScope.launch {
      // requireNotNull throws inside the launched coroutine, not in invoke, when the channel has
      // no id.
      viewModel.roomId = requireNotNull(chatChannel.id)
      viewModel.isEncryptionEnabled = enableEncryption
      viewModel.trackEncryption(sourceTag, enableEncryption)
      ChatManager.channelObservers[viewModel.chatRole]?.addCallback(viewModel.channelListCallback, false)
    }
  }
}
