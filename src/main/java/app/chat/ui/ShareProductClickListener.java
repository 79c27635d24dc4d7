/*
 * Click handler for sharing a product. It hides the overlay, tracks chatroom:shareproduct-
 * followed by the role's tracking value, then launches the permission launcher with a pair of the
 * chat role and the shop URL.
 */
package app.chat.ui;

import android.view.View;

import com.valvilio.shopping.chat.room.ChatRoomActivity;

import app.tracking.AnalyticsTracker2;

import kotlin.Pair;

public final class ShareProductClickListener implements View.OnClickListener {
    public final ChatRoomActivity chatActivity;

    public ShareProductClickListener(ChatRoomActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(View v) {
        chatActivity.hideOverlay();
        AnalyticsTracker2.track("chatroom:shareproduct-".concat(chatActivity.getChatRole().getTrackingValue()));
        chatActivity.getPermissionLauncher().launch(
                new Pair<>(chatActivity.getChatRole(), chatActivity.getViewModel().getShopUrl()));
    }
}
