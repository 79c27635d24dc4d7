/*
 * Toggles the more-options overlay. A tap while it is visible hides it and stops there. Otherwise
 * the keyboard is hidden, the overlay fades to full opacity over 200 ms, and the view model's
 * loading flag is set.
 */
package app.chat.ui

import android.view.View
import com.valvilio.shopping.chat.room.ChatRoomActivity

internal class ChatInputClickListener(private val activity: ChatRoomActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        with(activity) {
            if (binding.moreOptionBinding.root.visibility == View.VISIBLE) {
                hideOverlay()
                return
            }

            hideKeyboard(binding.inputEditText)

            binding.moreOptionBinding.root.animate()
                .alpha(1f)
                .setDuration(200)
                .setListener(ShowOnStartAnimatorListener(this))

            viewModel.isLoading.value = true
        }

    }
}
