/*
 * Captures every argument of ProductCardListKt.ProductCards, including three flag words, so that
 * invoke with a Composer can replay the call through m.
 */
package app.bookmark;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ProductCardsContent implements Function2 {
    public final int count;
    public final List items;
    public final long id;
    public final Function3 itemContent;
    public final Function1 onClick;
    public final List sections;
    public final int flags;
    public final int defaults;
    public final int extraFlags;
    public final int columns;
    public final ProductCardTestTags testTags;
    public final Function1 onBookmark;
    public final Function1 onAddToCart;

    /**
     * Parameter names do not match the fields they fill; mapping is by position into id,
     * itemContent, onClick, columns, items, sections, testTags, onBookmark, onAddToCart, count,
     * flags, defaults and extraFlags. So the fourth argument, named itemContent, becomes columns,
     * and the eleventh, named columns, becomes flags.
     */
    public ProductCardsContent(long id, Function3 value, Function1 onClick, int itemContent, List column, List flags, ProductCardTestTags count, Function1 extraFlags, Function1 defaults, int testTags, int columns, int itemsList, int sections) {
        this.id = id;
        this.itemContent = value;
        this.onClick = onClick;
        this.columns = itemContent;
        this.items = column;
        this.sections = flags;
        this.testTags = count;
        this.onBookmark = extraFlags;
        this.onAddToCart = defaults;
        this.count = testTags;
        this.flags = columns;
        this.defaults = itemsList;
        this.extraFlags = sections;
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        Composer invoke = (Composer) $composer;
        m((Composer) invoke, ((Number) i).intValue());
        return Unit.INSTANCE;
    }

    public final void m(Composer $composer, int i) {
        // Only flags gets its lowest bit set before updateChangedFlags, so 2 becomes 3; defaults
        // goes through updateChangedFlags without OR-ing, and extraFlags is passed raw as the
        // final argument.
        ProductCardListKt.ProductCards(this.id, this.itemContent, this.onClick, this.columns, this.items, this.sections, this.testTags, this.onBookmark, this.onAddToCart, this.count, $composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaults), this.extraFlags);
    }
}
