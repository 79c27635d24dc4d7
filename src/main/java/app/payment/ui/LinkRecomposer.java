/*
 * Calls HtmlContent again with the captured title and subtitle on the given Composer. The
 * constructor's flags are not kept, so the changed value is always updateChangedFlags(1).
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class LinkRecomposer implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;

    public LinkRecomposer(String title, String subtitle, int flags) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = ((Integer) o1).intValue();

        int changed = RecomposeScopeImplKt.updateChangedFlags(1);

        ShippingOptionsKt.HtmlContent(title, subtitle, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
