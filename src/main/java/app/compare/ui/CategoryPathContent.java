/*
 * Stores a name, path, category, query and selection callback, and renders them through
 * SuggestionItemKt.CategorySuggestionItem with the composer supplied on each invocation.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;
import com.valvilio.shopping.category.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoryPathContent implements Function2 {
    public final String $name;
    public final String $path;
    public final Category $category;
    public final String $query;
    public final Function2 $onSelect;

    public CategoryPathContent(String str, String str2, Category category, String str3, Function2 function2, int i) {
        this.$name = str;
        this.$path = str2;
        this.$category = category;
        this.$query = str3;
        this.$onSelect = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The flags are a fixed constant, not derived from any stored value or from the int
        // argument, so every call passes identical flags.
        SuggestionItemKt.CategorySuggestionItem(this.$name, this.$path, this.$category, this.$query, this.$onSelect, composer, ChangedFlags.updateChangedFlags(3073));
    }
}
