/*
 * Keeps a view model state, a state object and a single-argument change callback. On invocation it
 * forwards them, with the composer, to ShareProductComposables.tabRow.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatRoomComposableActionF implements Function2 {
    public final S.w0_2 viewModelState;
    public final androidx.compose.ui.e_2 state;
    public final Function1 onChange;

    public ChatRoomComposableActionF(S.w0_2 viewModelState, androidx.compose.ui.e_2 state, Function1 onChange, int changed) {
        this.viewModelState = viewModelState;
        this.state = state;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be the composer; the cast fails otherwise and tabRow is never
        // called.
        S.k_2 composer = (S.k_2) p1;
        ShareProductComposables.tabRow(
                viewModelState,
                state,
                onChange,
                composer,
                S.U0_2.a(7)
        );
        return Unit.INSTANCE;
    }
}
