/*
 * Click action that passes one list element to the onSelect callback.
 */
package app.payment.ui;

import java.util.List;

public final class ItemSelectAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 onSelect;
    public final List items;
    public final int index;

    public ItemSelectAction(List items, int index, kotlin.jvm.functions.Function1 onSelect) {
        this.onSelect = onSelect;
        this.items = items;
        this.index = index;
    }

    @Override
    public Object invoke() {
        // The element is read at each invoke, not at construction. An index outside the list
        // throws IndexOutOfBoundsException.
        Object item = items.get(index);
        onSelect.invoke(item);
        return kotlin.Unit.INSTANCE;
    }
}
