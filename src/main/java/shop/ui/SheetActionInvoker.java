/*
 * Captures a page view model, a no-argument callback and a one-argument callback so the Compose
 * runtime can redraw ProductScreenKt.renderProductScreen by calling invoke with a Composer.
 */
package shop.ui;

import app.pages.PageViewModel;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetActionInvoker implements Function2 {
    public final Function0 $onCompose;
    public final Function1 $onEdit;
    public final PageViewModel $pageState;

    public SheetActionInvoker(PageViewModel pageState, Function0 onCompose, Function1 onEdit, int changed) {
        this.$pageState = pageState;
        this.$onCompose = onCompose;
        this.$onEdit = onEdit;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed mask is built from the constant 1 on every call, so each redraw passes the
        // same value.
        ProductScreenKt.renderProductScreen(this.$pageState, this.$onCompose, this.$onEdit, (Composer) composer, RecomposeScopeImplKt.changedFlags(1));
        return Unit.INSTANCE;
    }
}
