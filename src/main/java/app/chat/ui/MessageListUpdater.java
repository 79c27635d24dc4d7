/*
 * Handles a message list update. When the list is non-null and the activity's messageAdapter is
 * set, it pairs each message with null and passes the pairs to the adapter's addData. A null list
 * or an unset adapter makes the call do nothing.
 */
package app.chat.ui;

import com.valvilio.shopping.chat.Message;
import com.valvilio.shopping.chat.room.ChatRoomActivity;

import com.valvilio.shopping.common.BaseListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class MessageListUpdater implements Function1 {
    public final ChatRoomActivity chatActivity;

    public MessageListUpdater(ChatRoomActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final Object invoke(Object value) {
        List messages = (List) value;
        if (messages != null) {
            BaseListAdapter adapter = chatActivity.messageAdapter;
            if (adapter != null) {
                // Iterates over a copy of the incoming list. Every element must be a Message, or
                // the loop's cast throws ClassCastException.
                Iterable iterable = CollectionsKt.toMutableList((Collection) messages);
                // The copy is a Collection, so collectionSizeOrDefault presizes the pair list to
                // the message count rather than falling back to 10.
                ArrayList pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                // Each message is paired with an empty second value
                for (Message message : (Iterable<Message>) iterable) {
                    pairs.add(TuplesKt.to(message, null));
                }
                adapter.addData(CollectionsKt.toMutableList(pairs));
            }
        }
        return Unit.INSTANCE;
    }
}
