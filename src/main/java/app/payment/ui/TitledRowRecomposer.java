/*
 * Calls HtmlContent again with the captured title and summary on the given Composer. The
 * constructor's flags are dropped, so every call passes updateChangedFlags(1).
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TitledRowRecomposer implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String summary;

    public TitledRowRecomposer(String title, String summary, int flags) {
        this.title = title;
        this.summary = summary;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = ((Integer) o1).intValue();

        int changed = RecomposeScopeImplKt.updateChangedFlags(1);

        ShippingOptionsKt.HtmlContent(title, summary, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
