/*
 * Stores a text and changed bits and renders ProductCompareComponents.ShopNameSection with them
 * whenever it is invoked.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleContent2 implements Function2 {
    public final String $text;
    public final int $$changed;

    public TitleContent2(String str, int i) {
        this.$text = str;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The flags follow the stored bits with bit 0 forced on, e.g. 0 becomes 1 and 1 stays 1.
        ProductCompareComponents.ShopNameSection(this.$text, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1));
    }
}
