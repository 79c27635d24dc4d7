/*
 * Calls ShippingMethodRow again with the captured model, style, enabled state, both strings and
 * the fraction, on the Composer it is invoked with. The changed value does not depend on the
 * constructor's int, which is not stored.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SectionRecomposer implements kotlin.jvm.functions.Function2 {
    public final PaymentMethodUiModel config;
    public final ItemStyle style;
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final float fraction;

    public SectionRecomposer(PaymentMethodUiModel config, ItemStyle style, boolean enabled, String title, String subtitle, float fraction, int changed) {
        this.config = config;
        this.style = style;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.fraction = fraction;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int intValue = ((Integer) o2).intValue();

        // The changed value is fixed: the constant 224305 goes through updateChangedFlags on every
        // call, whatever flags the original call carried.
        int changed = RecomposeScopeImplKt.updateChangedFlags(224305);

        ShippingOptionsKt.ShippingMethodRow(config, style, enabled, title, subtitle, fraction, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
