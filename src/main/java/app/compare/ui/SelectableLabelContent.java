/*
 * Holds a label and a selected flag and renders ProductCompareComponents.PriceSection with them on
 * invocation.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectableLabelContent implements Function2 {
    public final String $label;
    public final boolean $selected;
    public final int $$changed;

    /**
     * The changed bits come first in the parameter list but are stored in $$changed, after the
     * label and flag.
     */
    public SelectableLabelContent(int i, String str, boolean z) {
        this.$label = str;
        this.$selected = z;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Flags are $$changed ORed with 1, e.g. 0 becomes 1.
        ProductCompareComponents.PriceSection(this.$label, this.$selected, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1));
    }
}
