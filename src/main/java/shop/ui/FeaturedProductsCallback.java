/*
 * A no-argument action that reports a featured-products request, with its query, to a two-argument
 * callback.
 */
package shop.ui;

import action.ShopAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeaturedProductsCallback implements Function0 {
    public final Function2 callback;
    public final String query;

    /**
     * The query comes first here but is passed second to the callback.
     */
    public FeaturedProductsCallback(String str, Function2 function2) {
        this.callback = function2;
        this.query = str;
    }

    @Override
    public final Object invoke() {
        // Always sends ShopAction.FEATURED_PRODUCTS paired with the captured query.
        this.callback.invoke(ShopAction.FEATURED_PRODUCTS, this.query);
        return Unit.INSTANCE;
    }
}
