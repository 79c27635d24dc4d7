/*
 * Runnable that calls the chat activity's scrollToLatestMessage. ChatRoomScrollRunnable sends it
 * through runOnUiThread so that the scroll runs on the UI thread.
 */
package app.chat.ui;

import com.valvilio.shopping.chat.room.ChatRoomActivity;

public final class ChatRoomScrollToBottomRunnable implements Runnable {
    public final ChatRoomActivity chatActivity;

    public ChatRoomScrollToBottomRunnable(ChatRoomActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void run() {
        chatActivity.scrollToLatestMessage();
    }
}
