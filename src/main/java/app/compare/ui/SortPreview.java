/*
 * Holds no state: each invocation calls DividerSection.Divider with flags built from the constant
 * 1, passed before the composer, and the int argument is ignored.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SortPreview implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        DividerSection.Divider(ChangedFlags.updateChangedFlags(1), composer);
    }
}
