/*
 * Click handler that opens the shop's page. It turns the view model's shop URL into a link via
 * AppConfig.createUrl and opens that with ActivityLauncher.openUrl from the captured activity.
 */
package app.chat.ui;

import android.app.Activity;
import android.view.View;

import com.valvilio.shopping.chat.room.ChatRoomActivity;

import app.bookmark2.AppConfig;
import app.deeplink.ActivityLauncher;

public final class OpenShopUrlClickListener implements View.OnClickListener {
    public final ChatRoomActivity chatActivity;
    public final Activity context;

    public OpenShopUrlClickListener(ChatRoomActivity chatActivity, Activity context) {
        this.chatActivity = chatActivity;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // An empty shop URL makes the click do nothing, so createUrl is never called with an empty
        // string.
        if (chatActivity.getViewModel().getShopUrl().length() > 0) {
            String referredUrl = AppConfig.createUrl(chatActivity.getViewModel().getShopUrl());
            ActivityLauncher.openUrl(context, referredUrl);
        }
    }
}
