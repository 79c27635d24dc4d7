/*
 * Closes the product detail sheet it was built with by calling closeSheet, then returns Unit; the
 * sheet reference is fixed at construction and must be non-null.
 */
package app.productdetail.ui;

import com.valvilio.shopping.productdetail.ProductDetailSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissBottomSheetAction implements Function0 {
    public final ProductDetailSheet sheet;

    public DismissBottomSheetAction(ProductDetailSheet productDetailSheet) {
        this.sheet = productDetailSheet;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.sheet.closeSheet();
        return Unit.INSTANCE;
    }
}
