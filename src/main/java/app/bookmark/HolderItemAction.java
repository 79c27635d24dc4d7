/*
 * Reports one product to the holder's onBookmarkToggled callback when invoked.
 */
package app.bookmark;

import app.product.model.ProductCardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HolderItemAction implements Function0 {
    public final BookmarkHandler holder;
    public final ProductCardInfo item;

    public HolderItemAction(BookmarkHandler id, ProductCardInfo names) {
        this.holder = id;
        this.item = names;
    }

    @Override
    public final Object invoke() {
        // The callback is read from the holder at invoke time, so whichever callback the holder
        // has then is used; when it is null nothing happens.
        Function1 function1 = this.holder.onBookmarkToggled;
        if (function1 != null) {
            function1.invoke(this.item);
        }
        return Unit.INSTANCE;
    }
}
