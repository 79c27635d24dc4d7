/*
 * Replays a ProductStatusText call with the stored modifier and label each time invoke receives a
 * composer, returning Unit; the Integer argument is ignored.
 */
package app.product.image;

import S.U0_2;
import S.k_2;

import androidx.compose.ui.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelledContent implements Function2<k_2, Integer, Unit> {
    public final e_2 modifier;
    public final String label;

    public LabelledContent(int slotId, e_2 modifier, String label) {
        this.modifier = modifier;
        this.label = label;
    }

    @Override
    public final Unit invoke(k_2 composer, Integer id) {
        // The changed value always comes from the constant 7, so every invoke passes the same
        // value.
        int changed = U0_2.a(7);
        // ProductStatusText takes the modifier and label first, then the composer and the
        // changed value.
        ProductImageComponents.ProductStatusText(this.modifier, this.label, composer, changed);
        return Unit.INSTANCE;
    }
}
