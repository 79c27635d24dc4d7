/*
 * Dialog button handler that finishes the chat room activity, regardless of which button triggered
 * it.
 */
package app.chat.ui;

import android.content.DialogInterface;

import com.valvilio.shopping.chat.room.ChatRoomActivity;

public final class FinishActivityDialogListener implements DialogInterface.OnClickListener {
    public final ChatRoomActivity chatActivity;

    public FinishActivityDialogListener(ChatRoomActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        chatActivity.finish();
    }
}
