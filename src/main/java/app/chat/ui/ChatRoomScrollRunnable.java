/*
 * Runnable that passes a new ChatRoomScrollToBottomRunnable to the activity's runOnUiThread, so
 * the scroll to the latest message executes on the UI thread.
 */
package app.chat.ui;

import com.valvilio.shopping.chat.room.ChatRoomActivity;

public final class ChatRoomScrollRunnable implements Runnable {
    public final ChatRoomActivity chatActivity;

    public ChatRoomScrollRunnable(ChatRoomActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void run() {
        chatActivity.runOnUiThread(new ChatRoomScrollToBottomRunnable(chatActivity));
    }
}
