/*
 * Replays a SearchBar call with the stored title, suggestion, subtitle and onSelect each time
 * invoke receives a composer, returning Unit; the Integer argument is ignored.
 */
package app.product.image;

import S.U0_2;
import S.k_2;

import app.search3.SearchSuggestion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectorContent implements Function2<k_2, Integer, Unit> {
    public final String title;
    public final SearchSuggestion item;
    public final String subtitle;
    public final Function0<Unit> onSelect;
    public final int flags;

    public SelectorContent(String title, SearchSuggestion item, String subtitle, Function0<Unit> onSelect, int slotId, int flags) {
        this.title = title;
        this.item = item;
        this.subtitle = subtitle;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Unit invoke(k_2 composer, Integer id) {
        // changed is derived from the constant 385, while the stored flags is passed through
        // unchanged as the last argument.
        int changed = U0_2.a(385);
        SearchBarKt.SearchBar(
                this.title,
                this.item,
                this.subtitle,
                this.onSelect,
                composer,
                changed,
                this.flags
        );
        return Unit.INSTANCE;
    }
}
