/*
 * Captures a text, a click callback and changed bits, and hands them to TitleBar.TitleBar with the
 * caller's composer each time it is invoked.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {
    public final Function0 $onClick;
    public final String $text;
    public final int $$changed;

    public ButtonContent(String str, Function0 function0, int i) {
        this.$text = str;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a Number, whose int value is taken;
        // any other types throw ClassCastException.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Bit 0 is forced on before updateChangedFlags, so a stored 6 becomes 7; the int passed to
        // this method is not used.
        TitleBar.TitleBar(this.$text, this.$onClick, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1));
    }
}
