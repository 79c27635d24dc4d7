/*
 * Captures a title and a dismiss callback so the Compose runtime can redraw ShopLabelKt.ShopLabel
 * by calling invoke with a Composer.
 */
package shop.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LaunchWithSelectionAction implements Function2 {
    public final Function0 $onDismiss;
    public final String $title;

    public LaunchWithSelectionAction(String title, Function0 onDismiss, int changed) {
        this.$title = title;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed mask is built from the constant 1 on every call.
        ShopLabelKt.ShopLabel(this.$title, this.$onDismiss, (Composer) composer, RecomposeScopeImplKt.changedFlags(1));
        return Unit.INSTANCE;
    }
}
