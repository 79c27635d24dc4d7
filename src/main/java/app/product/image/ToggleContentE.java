/*
 * Replays a ProductImageOverlay call with the stored modifier and two booleans whenever invoke
 * receives a composer, returning Unit.
 */
package app.product.image;

import S.U0_2;
import S.k_2;

import androidx.compose.ui.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleContentE implements Function2<k_2, Integer, Unit> {
    public final e_2 modifier;
    public final boolean flag;
    public final boolean enabled;

    public ToggleContentE(e_2 modifier, boolean flag, boolean enabled, int slotId) {
        this.modifier = modifier;
        this.flag = flag;
        this.enabled = enabled;
    }

    @Override
    public final Unit invoke(k_2 composer, Integer id) {
        int changed = U0_2.a(7);
        // flag goes before enabled, matching the constructor order; changed comes from the
        // constant 7.
        ProductImageComponents.ProductImageOverlay(this.modifier, this.flag, this.enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
