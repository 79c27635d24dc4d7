/*
 * Wraps a click callback and an int value and, when invoked with a composer, renders
 * ProductCompareComponents.TopBarNavigationIcon with them.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndexedAction implements Function2 {
    public final Function0 $onClick;
    public final int $opacity;
    public final int $$changed;

    /**
     * Argument order differs from field order: the first int becomes $opacity, the second becomes
     * $$changed, and the callback comes last.
     */
    public IndexedAction(int i, int i2, Function0 function0) {
        this.$onClick = function0;
        this.$opacity = i;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Flags are $$changed with bit 0 set, e.g. 2 becomes 3.
        ProductCompareComponents.TopBarNavigationIcon(this.$onClick, this.$opacity, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1));
    }
}
