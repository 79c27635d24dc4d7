/*
 * Collects integers into a caller-supplied list: each call casts its argument to Integer, appends
 * it to the list held since construction, and returns Unit.
 */
package app.productdetail.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddToListAction implements Function1 {
    public final List list;

    public AddToListAction(List list) {
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object element) {
        Integer value = (Integer) element;
        value.intValue();
        this.list.add(value);
        return Unit.INSTANCE;
    }
}
