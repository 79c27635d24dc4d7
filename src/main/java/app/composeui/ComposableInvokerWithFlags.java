/*
 * Wraps LoadingPlaceholders.showEmptyState as a two-argument function: invoke casts the first
 * argument to a Composer and forwards the stored modifier and flags, ignoring the second argument.
 */
package app.composeui;

import androidx.compose.ui.e_2;

import runtime.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvokerWithFlags implements Function2 {
    public final e_2 modifier;
    public final int changed;

    public ComposableInvokerWithFlags(e_2 modifier, int changed) {
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low bit is set on the stored flags before updateChangedFlags sees them, so a stored
        // 0 goes in as 1.
        int flags = ChangedFlags.updateChangedFlags(this.changed | 1);
        LoadingPlaceholders.showEmptyState(this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
