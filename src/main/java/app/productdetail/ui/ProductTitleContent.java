/*
 * Composable content lambda that renders ProductTitleComposables.ProductTitleContent with a
 * modifier, a text resource id, an icon resource id and a string, all fixed at construction.
 */
package app.productdetail.ui;

import androidx.compose.ui.Modifier;

import runtime.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductTitleContent implements Function2 {
    public final Modifier modifier;
    public final int textRes;
    public final int iconRes;
    public final String text;
    public final int changed;

    public ProductTitleContent(Modifier modifier, int i, int i2, String str, int i3) {
        this.modifier = modifier;
        this.textRes = i;
        this.iconRes = i2;
        this.text = str;
        this.changed = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the stored changed value is set before the update, so 2 becomes 3; the incoming
        // Integer must be non-null or the cast and getClass call throw.
        int flags = ChangedFlags.update(this.changed | 1);
        ProductTitleComposables.ProductTitleContent(this.modifier, this.textRes, this.iconRes, this.text, composer, flags);
        return Unit.INSTANCE;
    }
}
