/*
 * Producer that returns a fresh DetailViewModelFactory on each invoke; it keeps no state.
 */
package app.productdetail.ui;

import kotlin.jvm.functions.Function0;

public final class ProductDetailViewModelFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new DetailViewModelFactory();
    }
}
