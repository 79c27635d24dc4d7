/*
 * Turns a call whose first argument is a Composer into a call of LoadingPlaceholders.showProgress
 * with the stored modifier; the second argument is never read.
 */
package app.composeui;

import androidx.compose.ui.e_2;

import runtime.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final e_2 modifier;

    public ComposableInvoker(e_2 modifier, int changed) {
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Every invocation passes flags derived from the constant 7, so no caller-supplied flags
        // reach showProgress.
        int flags = ChangedFlags.updateChangedFlags(7);
        LoadingPlaceholders.showProgress(this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
