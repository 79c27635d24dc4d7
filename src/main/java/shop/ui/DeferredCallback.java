/*
 * Defers a call to a stored handler with a stored argument until invoke runs, choosing how to call
 * the handler by an integer selector.
 */
package shop.ui;

import com.valvilio.shopping.chat.Product;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shop.action.ShopAction;

public final class DeferredCallback implements Function0 {
    public final Object $arg;
    public final Function $handler;
    public final int $r$classId;

    public DeferredCallback(Function handler, Object arg, int classId) {
        this.$r$classId = classId;
        this.$handler = handler;
        this.$arg = arg;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls a two-argument handler with ShopAction.NEW_ARRIVALS and the argument as
        // a String. Any other value calls a one-argument handler with the argument as a Product,
        // and a handler of the wrong type throws.
        switch (this.$r$classId) {
            case 0:
                Function2 handler = (Function2) this.$handler;
                Object arg = this.$arg;
                handler.invoke(ShopAction.NEW_ARRIVALS, (String) arg);
                return Unit.INSTANCE;
            default:
                ((Function1) this.$handler).invoke((Product) this.$arg);
                return Unit.INSTANCE;
        }
    }
}
