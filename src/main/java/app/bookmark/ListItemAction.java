/*
 * Looks up one list element by index and hands it to a nullable callback when invoked.
 */
package app.bookmark;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListItemAction implements Function0 {
    public final Function1 callback;
    public final List items;
    public final int index;

    public ListItemAction(List items, int index, Function1 callback) {
        this.callback = callback;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Function1 function1 = this.callback;
        if (function1 != null) {
            // The element is fetched at invoke time, so for items [a, b, c] and index 2 the
            // callback gets c as the list stands then.
            function1.invoke(this.items.get(this.index));
        }
        return Unit.INSTANCE;
    }
}
