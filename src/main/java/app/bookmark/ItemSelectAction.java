/*
 * When invoked, sends the shopUrl of the captured product, not the product itself, to the captured
 * callback.
 */
package app.bookmark;

import app.product.model.ProductCardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemSelectAction implements Function0 {
    public final Function1 callback;
    public final ProductCardInfo item;

    public ItemSelectAction(Function1 callback, ProductCardInfo item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        Function1 function1 = this.callback;
        // With a null callback nothing is read from item; otherwise item must be non-null or
        // reading shopUrl throws.
        if (function1 != null) {
            function1.invoke(this.item.shopUrl);
        }
        return Unit.INSTANCE;
    }
}
