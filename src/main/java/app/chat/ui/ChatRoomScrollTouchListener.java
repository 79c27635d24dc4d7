/*
 * Touch handler for the message list. Every touch hides the activity's overlay and moves focus to
 * the touched view. When the first visible item is position 0, it also schedules a scroll to the
 * latest message 200 ms later.
 */
package app.chat.ui;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvilio.shopping.chat.room.ChatRoomActivity;

public final class ChatRoomScrollTouchListener implements View.OnTouchListener {
    public final ChatRoomActivity chatActivity;
    public final LinearLayoutManager layoutManager;

    public ChatRoomScrollTouchListener(ChatRoomActivity chatActivity, LinearLayoutManager layoutManager) {
        this.chatActivity = chatActivity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        chatActivity.hideOverlay();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstPosition == 0) {
            new Handler().postDelayed(new ChatRoomScrollRunnable(chatActivity), 200L);
        }
        v.requestFocus();
        // Returning false leaves the event unconsumed, so the view's own touch and scroll handling
        // still runs.
        return false;
    }
}
