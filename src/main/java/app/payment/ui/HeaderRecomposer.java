/*
 * Calls InfoText again with the captured title, modifier and label on the Composer it is given.
 * The changed value passed on always comes from the constant 433 run through updateChangedFlags,
 * since the constructor does not store its int.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class HeaderRecomposer implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final androidx.compose.ui.Modifier modifier;
    public final String label;

    public HeaderRecomposer(String title, androidx.compose.ui.Modifier modifier, String label, int changed) {
        this.title = title;
        this.modifier = modifier;
        this.label = label;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = ((Integer) o1).intValue();

        int changed = RecomposeScopeImplKt.updateChangedFlags(433);

        ShippingOptionsKt.InfoText(title, modifier, label, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
