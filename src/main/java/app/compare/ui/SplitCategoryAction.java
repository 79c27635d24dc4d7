/*
 * When run, takes the part of the stored text before the first " / " separator and passes it, with
 * the stored category, to onSelect.
 */
package app.compare.ui;

import com.valvilio.shopping.category.Category;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SplitCategoryAction implements Function0<Unit> {
    public final Category category;
    public final Function2 onSelect;
    public final String text;

    public SplitCategoryAction(String text, Function2 onSelect, Category category) {
        this.text = text;
        this.onSelect = onSelect;
        this.category = category;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        select();
        return Unit.INSTANCE;
    }

    public final void select() {
        // Only the first segment of the " / "-separated path is passed on.
        String firstSegment = CollectionsKt.first(StringsKt.split(this.text, new String[]{" / "}, false, 0));
        this.onSelect.invoke(firstSegment, this.category);
    }
}
