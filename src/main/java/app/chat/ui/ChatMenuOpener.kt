/*
 * Builds and shows the chat room's popup menu when its anchor view is clicked. It reads the block
 * state from the view model and the emptiness of the message adapter. It binds both flags into the
 * inflated menu layout. It then shows the menu next to the clicked view and wires three rows to
 * shop actions.
 */
package app.chat.ui

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import app.bookmark2.AppHelper
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.room.ChatRoomActivity
import com.valvilio.shopping.databinding.LayoutChatRoomPopupMenuBinding

class ChatMenuOpener(private val activity: ChatRoomActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // A missing block value shows as not blocked, but missing messages show as an empty room.
        val blocked = activity.viewModel.blockedByUser.value ?: false
        val emptyRoom = activity.messageAdapter?.dataList?.isEmpty() ?: true

        val popupView = DataBindingUtil.inflate<LayoutChatRoomPopupMenuBinding>(
            activity.layoutInflater,
            R.layout.layout_chat_room_popup_menu,
            null,
            false,
            null
        )
        popupView.isBlocked = blocked
        popupView.isEmptyRoom = emptyRoom

        val inflatedView = popupView.root
        // The width is used to right-align the popup under the view, and the height is used as a
        // downward offset. For example, at density 2, with view.x 900 and view.width 100, x is
        // 1000 - 250 = 750.
        val width = AppHelper.dpToPx(125f, activity).toInt()
        val height = AppHelper.dpToPx(20f, activity).toInt()
        val popupWindow = PopupWindow(activity)
        popupWindow.contentView = inflatedView
        // Non-focusable, so the activity keeps input focus while the menu is open.
        popupWindow.isFocusable = false
        popupWindow.isOutsideTouchable = true
        popupWindow.showAtLocation(
            view,
            Gravity.NO_GRAVITY,
            (view.x + view.width).toInt() - width,
            (view.y + view.bottom).toInt() + height,
        )

        // Row listeners are attached after showing; only the block and unblock rows get the window
        // to dismiss it.
        popupView.menuItemFour.setOnClickListener(OpenShopUrlClickListener(activity, activity))
        popupView.menuItemTwo.setOnClickListener(BlockShopClickListener(popupWindow, activity))
        popupView.menuItemFive.setOnClickListener(UnblockShopClickListener(popupWindow, activity))
    }
}
