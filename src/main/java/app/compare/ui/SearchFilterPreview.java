/*
 * Holds no state; each invocation renders EmptyStatePreview.EmptyState, passing the flags argument
 * before the composer.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchFilterPreview implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        EmptyStatePreview.EmptyState(ChangedFlags.updateChangedFlags(1), composer);
    }
}
