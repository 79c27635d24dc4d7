/*
 * Keeps a category list, a State holding the selection, a title and a click callback, and forwards
 * them to CategoryPickerSection.CategoryPicker whenever it is invoked.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;
import S.State;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoryPickerContent implements Function2 {
    public final List $categories;
    public final State $selected;
    public final String $title;
    public final Function2 $onClick;
    public final int $$changed;

    public CategoryPickerContent(List list, State state, String str, Function2 function2, int i) {
        this.$categories = list;
        this.$selected = state;
        this.$title = str;
        this.$onClick = function2;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The State object itself is passed, not its current value, so the callee reads the
        // selection when it runs; flags are $$changed with bit 0 set, e.g. 4 becomes 5.
        CategoryPickerSection.CategoryPicker(this.$categories, this.$selected, this.$title, this.$onClick, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1));
    }
}
