/*
 * Click handler for a warning's leave-page action. It logs the same chat_warning event as
 * CloseWarningListener, distinguished only by the groupPair("leave_page") parameter, and then
 * finishes the chat activity.
 */
package app.chat.ui;

import android.view.View;

import com.valvilio.shopping.chat.room.ChatRoomActivity;

import app.tracking.AnalyticsTracker;

import kotlin.collections.MapsKt;

public final class LeavePageWarningListener implements View.OnClickListener {
    public final ChatRoomActivity chatActivity;

    public LeavePageWarningListener(ChatRoomActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsTracker.logEventWithParams(
                "chat_warning",
                MapsKt.mapOf(AnalyticsTracker.groupPair("leave_page"))
        );
        chatActivity.finish();
    }
}
