/*
 * Captures a product, its enabled flag and a change callback. On invocation it forwards them, with
 * the composer, to ShareProductComposables.productItem so that one product row can be rendered.
 */
package app.chat.ui;

import com.valvilio.shopping.chat.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductComposableAction implements Function2 {
    public final Product product;
    public final boolean isEnabled;
    public final Function1 onChange;

    public ProductComposableAction(Product product, boolean isEnabled, Function1 onChange, int changed) {
        this.product = product;
        this.isEnabled = isEnabled;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be the composer type; any other object throws
        // ClassCastException.
        S.k_2 composer = (S.k_2) p1;
        ShareProductComposables.productItem(
                product,
                isEnabled,
                onChange,
                composer,
                S.U0_2.a(1)
        );
        return Unit.INSTANCE;
    }
}
