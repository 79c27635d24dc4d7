/*
 * Captures a title and subtitle so that invoke can call ProductComposables.ProductTitle with the
 * supplied Composer through m.
 */
package app.bookmark;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductTitleContent implements Function2 {
    public final ProductComposables productComposables;
    public final String subtitle;
    public final String title;

    /**
     * The second argument, though named productComposables, becomes title, and the third becomes
     * subtitle.
     */
    public ProductTitleContent(ProductComposables i, String productComposables, String id, int title) {
        this.productComposables = i;
        this.title = productComposables;
        this.subtitle = id;
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        Composer invoke = (Composer) $composer;
        m((Composer) invoke, ((Number) i).intValue());
        return Unit.INSTANCE;
    }

    public final void m(Composer $composer, int i) {
        // The changed flags are the fixed constant 385 passed through updateChangedFlags.
        this.productComposables.ProductTitle(this.title, this.subtitle, $composer, RecomposeScopeImplKt.updateChangedFlags(385));
    }
}
