/*
 * Captures a modifier, a list and two strings so the Compose runtime can redraw
 * ShopHeaderComponents.BadgeList by calling invoke with a Composer; the values are forwarded in
 * constructor order.
 */
package shop.ui;

import java.util.List;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListContentAction implements Function2 {
    public final String $icons;
    public final Modifier $modifier;
    public final String $subtitle;
    public final List $title;

    public ListContentAction(Modifier modifier, List title, String icons, String subtitle, int changed) {
        this.$modifier = modifier;
        this.$title = title;
        this.$icons = icons;
        this.$subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed mask is built from the constant 7 on every call.
        ShopHeaderComponents.BadgeList(this.$modifier, this.$title, this.$icons, this.$subtitle, (Composer) composer, RecomposeScopeImplKt.changedFlags(7));
        return Unit.INSTANCE;
    }
}
