/*
 * Click handler for unblocking a shop. It logs chat_room_unblock with no parameters and dismisses
 * the popup. It then asks the view model to unblock via blockShop(false) and finally tracks
 * chatroom-unblockshop with the second tracker.
 */
package app.chat.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.valvilio.shopping.chat.room.ChatRoomActivity;

import app.tracking.AnalyticsTracker;
import app.tracking.AnalyticsTracker2;

public final class UnblockShopClickListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final ChatRoomActivity chatActivity;

    public UnblockShopClickListener(PopupWindow popup, ChatRoomActivity chatActivity) {
        this.popup = popup;
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsTracker.logEventWithParams("chat_room_unblock", null);
        popup.dismiss();
        chatActivity.getViewModel().blockShop(false);
        AnalyticsTracker2.track("chatroom-unblockshop");
    }
}
