/*
 * Wraps one deferred call to ProductComposables.AddToBookmarkButton as a two-argument Compose
 * function. The constructor captures the item, modifier, name, callback and both flag words, and
 * invoke later unpacks a Composer and an int before delegating through m.
 */
package app.bookmark;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.product.model.ProductCardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddToBookmarkButtonContent implements Function2 {
    public final ProductCardInfo item;
    public final Modifier modifier;
    public final String name;
    public final ProductComposables productComposables;
    public final Function1 callback;
    public final int flags;
    public final int defaults;

    /**
     * Arguments are stored by position, not by parameter name: the first goes to
     * productComposables, the second to item, the third to modifier, and so on down to defaults.
     */
    public AddToBookmarkButtonContent(ProductComposables i, ProductCardInfo productComposables, Modifier item, String modifier, Function1 defaults, int name, int item2) {
        this.productComposables = i;
        this.item = productComposables;
        this.modifier = item;
        this.name = modifier;
        this.callback = defaults;
        this.flags = name;
        this.defaults = item2;
    }

    @Override
    public final Object invoke(Object dispose, Object key1) {
        Composer $composer = (Composer)dispose;
        m($composer, ((Number)key1).intValue());
        return Unit.INSTANCE;
    }

    public final void m(Composer $composer, int i) {
        // OR-ing 1 sets the lowest bit of the stored flags before updateChangedFlags, so flags 6
        // become 7; defaults is passed through as captured.
        this.productComposables.AddToBookmarkButton(this.item, this.modifier, this.name, this.callback, $composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
    }
}
