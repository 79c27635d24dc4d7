/*
 * Two-argument function that keeps a state object and a no-argument click callback. When invoked
 * it passes them with the composer to ShareProductComposables.selectionButton.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatRoomComposableActionD implements Function2 {
    public final androidx.compose.ui.e_2 state;
    public final Function0 onClick;

    public ChatRoomComposableActionD(androidx.compose.ui.e_2 state, Function0 onClick, int changed) {
        this.state = state;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The composer is taken from the first argument and must be of that type, or the cast
        // throws.
        S.k_2 composer = (S.k_2) p1;
        ShareProductComposables.selectionButton(
                state,
                onClick,
                composer,
                S.U0_2.a(1)
        );
        return Unit.INSTANCE;
    }
}
