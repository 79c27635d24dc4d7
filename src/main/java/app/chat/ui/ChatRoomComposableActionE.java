/*
 * Captures the five values the search bar needs: a view model state, a state object, a scroll
 * state, the ListStateHolder and a change callback. On invocation it forwards all five, with the
 * composer, to ShareProductComposables.searchBar.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatRoomComposableActionE implements Function2 {
    public final S.w0_2 viewModelState;
    public final androidx.compose.ui.e_2 state;
    public final k0.B_2 scrollState;
    public final ListStateHolder listState;
    public final Function1 onChange;

    public ChatRoomComposableActionE(S.w0_2 viewModelState, androidx.compose.ui.e_2 state, k0.B_2 scrollState,
                                     ListStateHolder listState, Function1 onChange, int changed) {
        this.viewModelState = viewModelState;
        this.state = state;
        this.scrollState = scrollState;
        this.listState = listState;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the first argument is used as the composer; a wrong type there throws
        // ClassCastException before searchBar runs.
        S.k_2 composer = (S.k_2) p1;
        ShareProductComposables.searchBar(
                viewModelState,
                state,
                scrollState,
                listState,
                onChange,
                composer,
                S.U0_2.a(7)
        );
        return Unit.INSTANCE;
    }
}
