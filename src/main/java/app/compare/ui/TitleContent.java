/*
 * Keeps one text and renders it via ShopHeader.ShopName on each invocation.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleContent implements Function2 {
    public final String $text;

    public TitleContent(String str, int i) {
        this.$text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The flags come from the constant 1, not from the received int, so every render passes
        // the same value.
        ShopHeader.ShopName(this.$text, composer, ChangedFlags.updateChangedFlags(1));
    }
}
