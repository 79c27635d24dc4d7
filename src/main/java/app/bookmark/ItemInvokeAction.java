/*
 * Hands the captured product to the holder's onBookmarkToggled callback when invoked.
 */
package app.bookmark;

import app.product.model.ProductCardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemInvokeAction implements Function0 {
    public final BookmarkHandler holder;
    public final ProductCardInfo item;

    public ItemInvokeAction(BookmarkHandler id, ProductCardInfo names) {
        this.holder = id;
        this.item = names;
    }

    @Override
    public final Object invoke() {
        // The callback is fetched from the holder only when invoked, so a later change on the
        // holder takes effect; a null callback skips the call.
        Function1 function1 = this.holder.onBookmarkToggled;
        if (function1 != null) {
            function1.invoke(this.item);
        }
        return Unit.INSTANCE;
    }
}
