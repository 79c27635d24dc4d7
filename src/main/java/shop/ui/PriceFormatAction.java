/*
 * Captures two strings, a long, a text decoration and a click handler so the Compose runtime can
 * redraw ShopInfoScreen.InfoRow by calling invoke with a Composer.
 */
package shop.ui;

import androidx.compose.ui.text.style.TextDecoration;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PriceFormatAction implements Function2 {
    public final TextDecoration $callback;
    public final String $currency;
    public final long $icon;
    public final Function0 $onClick;
    public final String $value;
    /**
     * Default mask, forwarded as the last argument without modification.
     */
    public final int $$default;
    /**
     * Changed mask from the first call; invoke sets its low bit, so a stored 8 is passed on as 9.
     */
    public final int $$changed;

    public PriceFormatAction(String value, String currency, long icon, TextDecoration callback, Function0 onClick, int changedFlags, int defaultFlags) {
        this.$value = value;
        this.$currency = currency;
        this.$icon = icon;
        this.$callback = callback;
        this.$onClick = onClick;
        this.$$changed = changedFlags;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ShopInfoScreen.InfoRow(this.$value, this.$currency, this.$icon, this.$callback, this.$onClick, (Composer) composer, RecomposeScopeImplKt.changedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
