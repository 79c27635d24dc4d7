/*
 * Turns each ChatViewStatus the activity observes into screen changes: an API error prompts login,
 * switched-off chat shows the auto-login failure dialog, and unsupported chat swaps in a
 * collapsing layout with click listeners. Every other status builds the regular views.
 */
package app.chat.ui

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.room.ChatRoomActivity
import app.databinding.ImageTextBinding
import com.valvilio.shopping.chat.room.APIError
import com.valvilio.shopping.chat.room.ChatSwitchedOff
import com.valvilio.shopping.chat.room.ChatViewStatus
import com.valvilio.shopping.chat.room.NotSupportChat
import com.valvilio.shopping.chat.room.Normal
import com.valvilio.shopping.chat.room.ShopBlocked
import com.valvilio.shopping.chat.room.ShopClosed
import com.valvilio.shopping.chat.room.ShopperBlocked

class ChatRoomStateObserver(
  private val activity: ChatRoomActivity,
) : Observer<ChatViewStatus> {

  override fun onChanged(state: ChatViewStatus) {
    when (state) {
      is APIError ->
        activity.showLoginPromptDialog()
      is ChatSwitchedOff ->
        activity.showAutoLoginFailedDialog()
      is NotSupportChat ->
        with(activity) {
          hideLoadingIndicator()
          // Inflating through DataBindingUtil gives typed access to the layout's titleText,
          // iconImage and subtitleText so their click listeners can be wired.
          with(
            DataBindingUtil.setContentView<ImageTextBinding>(this, R.layout.activity_chat_room_collapsing)
          ) {
            setContentView(root)
            titleText.setOnClickListener(LeavePageWarningListener(activity))
            iconImage.setOnClickListener(CloseWarningListener(activity))
            subtitleText.setOnClickListener(ContactClickListener(activity))
          }
        }
      is Normal,
      is ShopClosed -> activity.initViews()
      is ShopBlocked,
      is ShopperBlocked ->
        activity.initViews()
    }
  }
}
