/*
 * Restarts the PaymentButton composable: it holds the arguments of one call and, when invoked with
 * a Composer, calls PaymentButton again with those same values on that Composer. The integer
 * second argument is unboxed but not used.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class CardRecomposer implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 onClick;
    public final BottomActions provider;
    public final String title;
    public final int flags;

    public CardRecomposer(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, BottomActions provider, String title, int flags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.provider = provider;
        this.title = title;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = ((Integer) o1).intValue();

        // OR with 1 sets bit 0 and keeps the captured bits. For example, flags 4 becomes 5, and
        // updateChangedFlags converts that before it is passed on.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        PaymentComposables.PaymentButton(modifier, onClick, provider, title, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
