/*
 * Holds a product card's data, its selected flag, a click callback and changed bits, and renders
 * ProductCompareComponents.ProductCard from them whenever it is invoked with a composer.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;
import app.product.model.ProductCardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleButtonContent implements Function2 {
    public final ProductCardInfo $product;
    public final boolean $isSelected;
    public final Function0 $onClick;
    public final int $$changed;

    public ToggleButtonContent(ProductCardInfo productCardInfo, boolean z, Function0 function0, int i) {
        this.$product = productCardInfo;
        this.$isSelected = z;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The composer is the caller's; the flags are $$changed ORed with 1, e.g. 10 becomes 11.
        ProductCompareComponents.ProductCard(this.$product, this.$isSelected, this.$onClick, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1));
    }
}
