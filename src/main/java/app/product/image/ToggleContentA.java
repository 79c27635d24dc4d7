/*
 * Replays a ProductAdIcon call with the stored modifier and enabled flag whenever invoke receives
 * a composer, returning Unit.
 */
package app.product.image;

import S.U0_2;
import S.k_2;

import androidx.compose.ui.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleContentA implements Function2<k_2, Integer, Unit> {
    public final e_2 modifier;
    public final boolean enabled;

    public ToggleContentA(e_2 modifier, boolean enabled, int slotId) {
        this.modifier = modifier;
        this.enabled = enabled;
    }

    @Override
    public final Unit invoke(k_2 composer, Integer id) {
        // changed derives from the constant 1 and does not depend on any field.
        int changed = U0_2.a(1);
        ProductImageComponents.ProductAdIcon(this.modifier, this.enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
