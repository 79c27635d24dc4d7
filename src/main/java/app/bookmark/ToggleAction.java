/*
 * Runs one of two actions chosen by mode. Mode 0 sends a product to a BookmarkHandler's
 * onBookmarkToggled callback; any other mode flips the price sort order and reports it to a
 * selection callback.
 */
package app.bookmark;

import app.product.model.ProductCardInfo;

import com.valvilio.shopping.search.filter.SortType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class ToggleAction implements Function0 {
    public final Object subject;
    public final Object argument;
    public final int mode;

    public ToggleAction(int i, Object subject, Object argument) {
        this.mode = i;
        this.subject = subject;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {

        switch (this.mode) {
            case 0: {
                BookmarkHandler holder = (BookmarkHandler) this.subject;
                ProductCardInfo item  = (ProductCardInfo) this.argument;
                Function1<ProductCardInfo, Unit> onBookmarkToggled = holder.onBookmarkToggled;
                // A handler whose callback is null makes this branch a no-op.
                if (onBookmarkToggled != null) {
                    onBookmarkToggled.invoke(item);
                }
                return Unit.INSTANCE;
            }
            default: {
                // switches between lowest and highest price order
                Function1<SortType, Unit> onSortTypeSelected = (Function1<SortType, Unit>)this.argument;
                // Only LOWEST_PRICE maps to HIGHEST_PRICE; every other value, including
                // HIGHEST_PRICE, RELEVANCE or null, yields LOWEST_PRICE.
                SortType nextOrder = (SortType) this.subject == SortType.LOWEST_PRICE ? SortType.HIGHEST_PRICE : SortType.LOWEST_PRICE;
                // The callback is not null-checked, so argument must hold a Function1 in this
                // mode.
                onSortTypeSelected.invoke(nextOrder);
                return Unit.INSTANCE;
            }
        }
    }
}
