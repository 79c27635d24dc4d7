/*
 * On invoke, passes only the product's shopUrl field to the callback and returns Unit.
 */
package app.bookmark;

import app.product.model.ProductCardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemSelectCallbackAction implements Function0 {
    public final Function1 callback;
    public final ProductCardInfo item;

    public ItemSelectCallbackAction(Function1 callback, ProductCardInfo item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        Function1 function1 = this.callback;
        // shopUrl is read only after the null check on callback, so a missing callback never
        // touches item.
        if (function1 != null) {
            function1.invoke(this.item.shopUrl);
        }
        return Unit.INSTANCE;
    }
}
