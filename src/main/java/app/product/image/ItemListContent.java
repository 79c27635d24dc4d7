/*
 * Captures the arguments for a Breadcrumb call and replays it each time invoke receives a
 * composer, returning Unit; the Integer argument is ignored.
 */
package app.product.image;

import M0.v_2;
import S.U0_2;
import S.k_2;

import androidx.compose.ui.e_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemListContent implements Function2<k_2, Integer, Unit> {
    public final e_2 modifier;
    public final ArrayList items;
    public final String title;
    public final String subtitle;
    public final v_2 startState;
    public final v_2 endState;

    public ItemListContent(e_2 modifier, ArrayList items, String title, String subtitle, v_2 startState, v_2 endState, int slotId) {
        this.modifier = modifier;
        // Only the ArrayList reference is stored, so changes made to that list later show up on
        // the next invoke.
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.startState = startState;
        this.endState = endState;
    }

    @Override
    public final Unit invoke(k_2 composer, Integer id) {
        // The changed value comes from the fixed constant 3457 rather than from any stored field,
        // so it is the same on every invoke.
        int changed = U0_2.a(3457);
        BreadcrumbKt.Breadcrumb(
                this.modifier,
                this.items,
                this.title,
                this.subtitle,
                this.startState,
                this.endState,
                composer,
                changed
        );
        return Unit.INSTANCE;
    }
}
