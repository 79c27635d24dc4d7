/*
 * Holds one state object and, when invoked with a composer as the first argument, passes both to
 * ShareProductComposables.divider.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatRoomComposableActionH implements Function2 {
    public final androidx.compose.ui.e_2 state;

    public ChatRoomComposableActionH(androidx.compose.ui.e_2 state, int changed) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A first argument that is not the composer type throws ClassCastException.
        S.k_2 composer = (S.k_2) p1;
        ShareProductComposables.divider(
                state,
                composer,
                S.U0_2.a(1)
        );
        return Unit.INSTANCE;
    }
}
