/*
 * Captures a chat role and three callbacks. When this two-argument function is invoked, it passes
 * them together with the composer to ShareProductComposables.screenContent, so the screen can be
 * rendered from a plain function value.
 */
package app.chat.ui;

import chat.ChatRole;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatRoomComposableAction implements Function2 {
    public final ChatRole state;
    public final Function0 onClick;
    public final Function1 onChange;
    public final Function0 onDismiss;

    public ChatRoomComposableAction(ChatRole state, Function0 onClick, Function1 onChange, Function0 onDismiss, int changed) {
        this.state = state;
        this.onClick = onClick;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be the composer type; anything else fails with
        // ClassCastException before screenContent runs.
        S.k_2 composer = (S.k_2) p1;
        ShareProductComposables.screenContent(
                state,
                onClick,
                onChange,
                onDismiss,
                composer,
                S.U0_2.a(1)
        );
        return Unit.INSTANCE;
    }
}
