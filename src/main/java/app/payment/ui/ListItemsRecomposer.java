/*
 * Makes the same ShippingIconRow call as ItemsRecomposer, with the captured items and style, on
 * whichever Composer is passed in.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import java.util.List;

public final class ListItemsRecomposer implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final ItemStyle style;
    public final int flags;

    public ListItemsRecomposer(List items, ItemStyle style, int flags) {
        this.items = items;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int intValue = ((Integer) o2).intValue();

        // Bit 0 is always set on top of the captured flags. For example, 6 becomes 7 before the
        // conversion.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        ShippingOptionsKt.ShippingIconRow(items, style, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
