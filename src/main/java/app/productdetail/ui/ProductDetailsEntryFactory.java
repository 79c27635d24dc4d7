/*
 * Producer that returns a new ProductDetailsActivity.ActivityViewModelFactory on each invoke call,
 * with no state shared between calls.
 */
package app.productdetail.ui;

import com.valvilio.shopping.productdetail.ProductDetailsActivity;

import kotlin.jvm.functions.Function0;

public final class ProductDetailsEntryFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new ProductDetailsActivity.ActivityViewModelFactory();
    }
}
