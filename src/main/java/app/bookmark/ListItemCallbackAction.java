/*
 * Fetches the element at index and passes it to the callback when invoked.
 */
package app.bookmark;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListItemCallbackAction implements Function0 {
    public final Function1 callback;
    public final List items;
    public final int index;

    public ListItemCallbackAction(List items, int index, Function1 callback) {
        this.callback = callback;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The lookup runs first and the callback must be non-null; an out-of-range index throws
        // before any call.
        Object obj = this.items.get(this.index);
        this.callback.invoke(obj);
        return Unit.INSTANCE;
    }
}
