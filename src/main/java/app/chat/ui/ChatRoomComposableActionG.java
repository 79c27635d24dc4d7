/*
 * Keeps a text, a state object and a no-argument click callback. On invocation it hands them to
 * ShareProductComposables.emptyState.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatRoomComposableActionG implements Function2 {
    public final String text;
    public final androidx.compose.ui.e_2 state;
    public final Function0 onClick;

    public ChatRoomComposableActionG(String text, androidx.compose.ui.e_2 state, Function0 onClick, int changed) {
        this.text = text;
        this.state = state;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        S.k_2 composer = (S.k_2) p1;
        // emptyState takes its arguments in a different order from the sibling calls: the S.U0_2
        // value and composer first, then state, text and callback.
        ShareProductComposables.emptyState(S.U0_2.a(1), composer, state, text, onClick);
        return Unit.INSTANCE;
    }
}
