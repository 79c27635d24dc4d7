/*
 * Captures a modifier and a flag word so that a later invoke can call ActionBarKt.ActionBar with
 * the supplied Composer.
 */
package app.bookmark;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRecomposeAction implements Function2 {
    public final int flags;
    public final Modifier modifier;

    public ContentRecomposeAction(Modifier modifier, int flags) {
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        Composer invoke = (Composer) $composer;
        m((Composer) invoke, ((Number) i).intValue());
        return Unit.INSTANCE;
    }

    public final void m(Composer $composer, int i) {
        // The stored flags get their lowest bit set before updateChangedFlags; for example, flags
        // 0 become 1 and 4 become 5.
        ActionBarKt.ActionBar(this.modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
    }
}
