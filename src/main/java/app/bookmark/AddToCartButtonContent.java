/*
 * Holds a modifier, label and action so that a later invoke with a Composer and an int can render
 * ProductComposables.AddToCartButton through m.
 */
package app.bookmark;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AddToCartButtonContent implements Function2 {
    public final Function0 action;
    public final String label;
    public final Modifier modifier;
    public final ProductComposables productComposables;

    /**
     * The first argument fills productComposables, the second modifier, the third label and the
     * fourth action.
     */
    public AddToCartButtonContent(ProductComposables i, Modifier productComposables, String id, Function0 flags, int item) {
        this.productComposables = i;
        this.modifier = productComposables;
        this.label = id;
        this.action = flags;
    }

    @Override
    public final Object invoke(Object dispose, Object key1) {
        Composer $composer = (Composer)dispose;
        // key1 must be a Number or the cast throws ClassCastException; its int value reaches m.
        m($composer, ((Number)key1).intValue());
        return Unit.INSTANCE;
    }

    public final void m(Composer $composer, int i) {
        // Flags 3079 are fixed and passed after the modifier, label, action and composer.
        this.productComposables.AddToCartButton(this.modifier, this.label, this.action, $composer, RecomposeScopeImplKt.updateChangedFlags(3079));
    }
}
