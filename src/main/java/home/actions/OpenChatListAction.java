/*
 * Handles a tap on the home screen's chat icon: it logs the tap to both analytics trackers, then
 * starts the chat list activity from the stored home activity.
 */
package home.actions;

import android.content.Intent;

import app.tracking.AnalyticsTracker;
import app.tracking.AnalyticsTracker2;

import com.valvilio.shopping.chat.list.ChatListActivity;
import com.valvilio.shopping.home.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenChatListAction implements Function0 {
    public final HomeActivity activity;

    public OpenChatListAction(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke() {
        AnalyticsTracker.logEventWithParams("bar_chat", null);
        AnalyticsTracker2.track("app-top:chaticon");
        Intent intent = new Intent(this.activity, ChatListActivity.class);
        // The flag suppresses the transition animation for this launch only.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
