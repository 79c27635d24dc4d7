/*
 * Replays a ShopIcon call with the stored modifier and label whenever invoke receives a composer,
 * returning Unit; the Integer argument is ignored.
 */
package app.product.image;

import S.U0_2;
import S.k_2;

import androidx.compose.ui.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ValueContent implements Function2<k_2, Integer, Unit> {
    public final e_2 modifier;
    public final String label;
    public final int flags;
    public final int flags2;

    public ValueContent(e_2 modifier, String label, int flags, int flags2) {
        this.modifier = modifier;
        this.label = label;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Unit invoke(k_2 composer, Integer id) {
        // flags gets its lowest bit set before U0_2.a, so 8 becomes 9, while flags2 is passed
        // unchanged as the final argument.
        int changed = U0_2.a(this.flags | 1);
        ShopIconKt.ShopIcon(
                this.modifier,
                this.label,
                composer,
                changed,
                this.flags2
        );
        return Unit.INSTANCE;
    }
}
