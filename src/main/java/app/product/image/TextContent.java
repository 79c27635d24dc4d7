/*
 * Replays a CompareSearchIcon call with the stored modifier, text and enabled flag whenever invoke
 * receives a composer, returning Unit; the Integer argument is ignored.
 */
package app.product.image;

import S.U0_2;
import S.k_2;

import androidx.compose.ui.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2<k_2, Integer, Unit> {
    public final e_2 modifier;
    public final String text;
    public final boolean enabled;

    public TextContent(e_2 modifier, String text, boolean enabled, int slotId) {
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
    }

    @Override
    public final Unit invoke(k_2 composer, Integer id) {
        // changed derives from the constant 1, so it is the same on every invoke.
        int changed = U0_2.a(1);
        ProductImageComponents.CompareSearchIcon(
                this.modifier,
                this.text,
                this.enabled,
                composer,
                changed
        );
        return Unit.INSTANCE;
    }
}
