/*
 * Captures a label and an int weight so that invoke can call ProductComposables.WeightedLabel with
 * the supplied Composer through m.
 */
package app.bookmark;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeightedLabelContent implements Function2 {
    public final String label;
    public final ProductComposables productComposables;
    public final int weight;

    /**
     * The second argument becomes label, and the third, though named label, becomes weight.
     */
    public WeightedLabelContent(ProductComposables i, String productComposables, int label, int weight) {
        this.productComposables = i;
        this.label = productComposables;
        this.weight = label;
    }

    @Override
    public final Object invoke(Object dispose, Object key1) {
        Composer $composer = (Composer)dispose;
        m($composer, ((Number)key1).intValue());
        return Unit.INSTANCE;
    }

    public final void m(Composer $composer, int i) {
        // The changed flags are always 3073 through updateChangedFlags.
        this.productComposables.WeightedLabel(this.label, this.weight, $composer, RecomposeScopeImplKt.updateChangedFlags(3073));
    }
}
