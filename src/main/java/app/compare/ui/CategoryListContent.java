/*
 * Holds the arguments for a tag section (modifier, value list, title, subtitle and three
 * callbacks) and replays them into TagListKt.TagSection each time it is invoked with a composer.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CategoryListContent implements Function2 {
    public final Modifier $modifier;
    public final Function1 $onChanged;
    public final Function0 $onReset;
    public final Function1 $onSelect;
    public final String $subtitle;
    public final String $title;
    public final List $value;
    public final int $$changed;

    public CategoryListContent(Modifier modifier, List list, String str, String str2, Function1 function1, Function1 function12, Function0 function0, int i, int i2) {
        this.$modifier = modifier;
        this.$value = list;
        this.$title = str;
        this.$subtitle = str2;
        this.$onSelect = function1;
        this.$onChanged = function12;
        this.$onReset = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a Number; its int value is handed to the typed overload,
        // which does not use it.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The stored $$changed is passed through as an ordinary argument, while the flags slot
        // gets a fixed constant run through updateChangedFlags, so every invocation passes the
        // same flags.
        TagListKt.TagSection(this.$modifier, this.$value, this.$title, this.$subtitle, this.$onSelect, this.$onChanged, this.$onReset, this.$$changed, composer, ChangedFlags.updateChangedFlags(3457));
    }
}
