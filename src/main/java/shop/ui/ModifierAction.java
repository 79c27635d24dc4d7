/*
 * Captures a modifier, width, height, click handler and label so the Compose runtime can redraw
 * ProductActionsKt.ActionButton by calling invoke with a Composer.
 */
package shop.ui;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierAction implements Function2 {
    public final int $height;
    public final String $label;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final int $width;
    /**
     * Changed mask from the first call; invoke sets its low bit, so a stored 4 is passed on as 5.
     */
    public final int $$changed;

    public ModifierAction(Modifier modifier, int width, int height, Function0 onClick, String label, int changedFlags) {
        this.$modifier = modifier;
        this.$width = width;
        this.$height = height;
        this.$onClick = onClick;
        this.$label = label;
        this.$$changed = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Width and height are forwarded as the stored ints without scaling.
        ProductActionsKt.ActionButton(this.$modifier, this.$width, this.$height, this.$onClick, this.$label, (Composer) composer, RecomposeScopeImplKt.changedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
