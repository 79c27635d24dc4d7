/*
 * Calls ErrorMessage again with the captured title and subtitle on the given Composer. The changed
 * value is always updateChangedFlags(49), since the constructor's flags are not stored.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TextRecomposer implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;

    public TextRecomposer(String title, String subtitle, int flags) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = ((Integer) o1).intValue();

        int changed = RecomposeScopeImplKt.updateChangedFlags(49);

        PaymentComposables.ErrorMessage(title, subtitle, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
