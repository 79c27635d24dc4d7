/*
 * Replays a ShopIconCloseBar call with the stored title, subtitle and onClick each time invoke
 * receives a composer, returning Unit; the Integer argument is ignored.
 */
package app.product.image;

import S.U0_2;
import S.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2<k_2, Integer, Unit> {
    public final String title;
    public final String subtitle;
    public final Function0<Unit> onClick;
    public final int flags;

    public LabelContent(String title, String subtitle, Function0<Unit> onClick, int slotId) {
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.flags = slotId;
    }

    @Override
    public final Unit invoke(k_2 composer, Integer id) {
        // flags, which holds the constructor's slotId, gets its lowest bit set before U0_2.a; for
        // example, 2 becomes 3.
        int changed = U0_2.a(flags | 1);
        ShopIconCloseBarKt.ShopIconCloseBar(
                this.title,
                this.subtitle,
                this.onClick,
                composer,
                changed
        );
        return Unit.INSTANCE;
    }
}
