/*
 * Dialog button handler that, whichever button was pressed, asks the chat room's view model to
 * block the shop by calling blockShop with true.
 */
package app.chat.ui;

import android.content.DialogInterface;

import com.valvilio.shopping.chat.room.ChatRoomActivity;

public final class BlockShopConfirmListener implements DialogInterface.OnClickListener {
    public final ChatRoomActivity chatActivity;

    public BlockShopConfirmListener(ChatRoomActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        chatActivity.getViewModel().blockShop(true);
    }
}
