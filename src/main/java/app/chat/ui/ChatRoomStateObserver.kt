package app.chat.ui

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.room.ChatRoomActivity
import app.databinding.ImageTextBinding

class ChatRoomStateObserver(
  private val activity: ChatRoomActivity,
) : Observer<ChatRoomState> {

  /**
   * Each state subclass maps to one screen action; a new subclass must get its own branch here.
   */
  override fun onChanged(state: ChatRoomState) {
    when (state) {
      is ChatApiErrorDetail ->
        activity.showLoginPromptDialog()
      is ChatRoomStateEmpty ->
        activity.showAutoLoginFailedDialog()
      is ShopChatInfoWrapper ->
        with(activity) {
          hideLoadingIndicator()
          // Binds the collapsing layout, then wires the title, icon and subtitle click handlers.
          with(
            DataBindingUtil.setContentView<ImageTextBinding>(this, R.layout.activity_chat_room_collapsing)
          ) {
            setContentView(root)
            titleText.setOnClickListener(LeavePageWarningListener(activity))
            iconImage.setOnClickListener(CloseWarningListener(activity))
            subtitleText.setOnClickListener(ContactClickListener(activity))
          }
        }
      is ChatRoomStateReady,
      is ChatRoomStateRefreshed -> activity.initViews()
      is ChatRoomStateError,
      is ChatRoomStateClosed ->
        activity.initViews()
    }
  }
}
