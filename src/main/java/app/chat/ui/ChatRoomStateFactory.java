package app.chat.ui;

import com.valvilio.shopping.chat.room.ChatRoomActivity;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument factory that builds a new ChatRoomActivity.ChatRoomStateHolder for the captured
 * activity each time it is invoked.
 */
public final class ChatRoomStateFactory implements Function0 {
    public final ChatRoomActivity chatActivity;

    public ChatRoomStateFactory(ChatRoomActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final Object invoke() {
        return new ChatRoomActivity.ChatRoomStateHolder(chatActivity);
    }
}
