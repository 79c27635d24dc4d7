/*
 * Keeps a Modifier and, on each invocation, draws CampaignListKt.EmptyState with it using the
 * composer supplied by the caller.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierContent implements Function2 {
    public final Modifier $modifier;

    public ModifierContent(Modifier modifier, int i) {
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The flags come from the constant 1 run through updateChangedFlags; the incoming int is
        // not consulted.
        CampaignListKt.EmptyState(this.$modifier, composer, ChangedFlags.updateChangedFlags(1));
    }
}
