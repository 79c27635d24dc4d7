/*
 * Same shape as ChatRoomComposableActionB and C: it stores a state object and two single-argument
 * callbacks and forwards them with the composer to ShareProductComposables.productList.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatRoomComposableActionI implements Function2 {
    public final androidx.compose.ui.e_2 state;
    public final Function1 onClick;
    public final Function1 onChange;

    public ChatRoomComposableActionI(androidx.compose.ui.e_2 state, Function1 onClick, Function1 onChange, int changed) {
        this.state = state;
        this.onClick = onClick;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The composer comes from the first argument and must be of that type, or the cast fails
        // before rendering.
        S.k_2 composer = (S.k_2) p1;
        ShareProductComposables.productList(
                state,
                onClick,
                onChange,
                composer,
                S.U0_2.a(1)
        );
        return Unit.INSTANCE;
    }
}
