/*
 * Calls the price function of a ProductItemState with the captured product when invoked.
 */
package app.bookmark;

import app.product.model.ProductCardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemDelegateAction implements Function0 {
    public final ProductCardInfo item;
    public final ProductItemState delegate;

    public ItemDelegateAction(ProductItemState itemView, ProductCardInfo id) {
        this.delegate = itemView;
        this.item = id;
    }

    @Override
    public final Object invoke() {
        ProductCardInfo productCardInfo = this.item;
        // No null check is made, so delegate and its price function must both be non-null by the
        // time this runs.
        this.delegate.price.invoke(productCardInfo);
        return Unit.INSTANCE;
    }
}
