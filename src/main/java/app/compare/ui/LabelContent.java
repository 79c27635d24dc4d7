/*
 * Stores one label and renders it through InfoPanel.InfoPanel whenever it is invoked with a
 * composer.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final String $label;

    public LabelContent(String str, int i) {
        this.$label = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The flags are a fixed constant, so every call passes identical flags regardless of the
        // int received.
        InfoPanel.InfoPanel(this.$label, composer, ChangedFlags.updateChangedFlags(7));
    }
}
