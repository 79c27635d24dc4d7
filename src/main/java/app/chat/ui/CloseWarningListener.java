/*
 * Click handler for a warning's close action. It logs a chat_warning analytics event whose
 * parameter map holds the single pair from groupPair("close"). Only after that does it finish the
 * chat activity.
 */
package app.chat.ui;

import android.view.View;

import com.valvilio.shopping.chat.room.ChatRoomActivity;

import app.tracking.AnalyticsTracker;

import kotlin.collections.MapsKt;

public final class CloseWarningListener implements View.OnClickListener {
    public final ChatRoomActivity chatActivity;

    public CloseWarningListener(ChatRoomActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsTracker.logEventWithParams(
                "chat_warning",
                MapsKt.mapOf(AnalyticsTracker.groupPair("close"))
        );
        chatActivity.finish();
    }
}
