/*
 * Replays a DecorationImage call with the stored modifier and label each time invoke receives a
 * composer, returning Unit; the Integer argument is ignored.
 */
package app.product.image;

import S.U0_2;
import S.k_2;

import androidx.compose.ui.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelledContentB implements Function2<k_2, Integer, Unit> {
    public final e_2 modifier;
    public final String label;

    public LabelledContentB(int slotId, e_2 modifier1, String label) {
        this.modifier = modifier1;
        this.label = label;
    }

    @Override
    public final Unit invoke(k_2 composer, Integer id) {
        // The changed value always comes from the constant 7, so every invoke passes the same
        // value.
        int changed = U0_2.a(7);
        // DecorationImage takes the modifier and label first, then the composer and the changed
        // value.
        ProductImageComponents.DecorationImage(this.modifier, this.label, composer, changed);
        return Unit.INSTANCE;
    }
}
