package app.chat.ui

import android.view.View
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import app.bookmark2.AppHelper
import app.databinding.ToggleRowsBinding
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.room.ChatRoomActivity

class ChatMenuOpener(private val activity: ChatRoomActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // A missing reminder value shows as off, but a missing mute value shows as muted.
        val reminder = activity.viewModel.getHasReminder().value ?: false
        val disturb = activity.viewModel.isMuted.value ?: true

        val popupView = DataBindingUtil.inflate<ToggleRowsBinding>(
            activity.layoutInflater,
            R.layout.toggle_rows,
            activity.popupBinding.popupLayout,
            false,
            null
        )
        popupView.hasReminder = reminder
        popupView.muted = disturb

        val inflatedView = popupView.root
        // The width is also used as an offset, so the popup's right edge lines up with the clicked
        // view's right edge.
        val width = AppHelper.dpToPx(125f, activity).toInt()
        val height = AppHelper.dpToPx(20f, activity).toInt()
        val popupWindow = PopupWindow(activity)
        popupWindow.contentView = inflatedView
        // The popup is not focusable and dismisses on an outside touch, so the chat screen keeps
        // input focus.
        popupWindow.isFocusable = false
        popupWindow.isOutsideTouchable = true
        popupWindow.showAtLocation(
            inflatedView,
            0,
            (view.x + view.width).toInt() - width,
            (view.y + view.bottom).toInt() + height,
        )

        // Row listeners are attached after showing; only the status and share rows get the window
        // to dismiss it.
        popupView.emailListAction.setOnClickListener(OptionScoreListener(activity, activity))
        popupView.statusAction.setOnClickListener(ScoreClick(popupWindow, activity))
        popupView.sharePage.setOnClickListener(ReviewScoreView(popupWindow, activity))
    }
}
