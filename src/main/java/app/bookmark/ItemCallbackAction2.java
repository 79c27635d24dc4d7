/*
 * Sends the captured product to the captured callback on invoke, returning Unit whether or not a
 * call was made.
 */
package app.bookmark;

import app.product.model.ProductCardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemCallbackAction2 implements Function0 {
    public final Function1 callback;
    public final ProductCardInfo item;

    public ItemCallbackAction2(Function1 callback, ProductCardInfo item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        Function1 function1 = this.callback;
        // When callback is null the invoke does nothing; otherwise the item is handed over
        // unchecked.
        if (function1 != null) {
            function1.invoke(this.item);
        }
        return Unit.INSTANCE;
    }
}
