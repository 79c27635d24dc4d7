/*
 * Click handler that finishes the chat room activity directly. Unlike the warning listeners, it
 * logs no analytics event first.
 */
package app.chat.ui;

import android.view.View;

import com.valvilio.shopping.chat.room.ChatRoomActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
    public final ChatRoomActivity chatActivity;

    public CloseActivityClickListener(ChatRoomActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(View v) {
        chatActivity.finish();
    }
}
