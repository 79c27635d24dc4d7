/*
 * Calls NotificationBadge again with the captured text, modifier, hint and click action on the
 * given Composer. The int second argument is unboxed only.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TextFieldRecomposer implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final String hint;
    public final kotlin.jvm.functions.Function0 onClick;

    public TextFieldRecomposer(String text, androidx.compose.ui.Modifier modifier, String hint, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.text = text;
        this.modifier = modifier;
        this.hint = hint;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = ((Integer) o1).intValue();

        // The changed value comes from the constant 385 on every invoke. The constructor's changed
        // argument does not reach this call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(385);

        PaymentComposables.NotificationBadge(text, modifier, hint, onClick, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
