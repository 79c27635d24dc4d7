/*
 * Captures three booleans, five no-argument callbacks and a tab-bar test-tag value so the Compose
 * runtime can redraw ProductActionsKt.ProductActions by calling invoke with a Composer. The values
 * are fixed at construction, and only the Composer changes between calls.
 */
package shop.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleStateAction implements Function2 {
    public final boolean $visible;
    public final boolean $wideLayout;
    public final Function0 $onShare;
    public final Function0 $onAddToCart;
    public final Function0 $onMoreOptions;
    public final Function0 $onMessage;
    public final Function0 $onBeforeAddToCart;
    public final ShopTopTabBarTestTags $state;
    public final boolean $showAddToCart;

    /**
     * Invoke forwards the values in this constructor's order, which differs from field declaration
     * order, so both must stay aligned when parameters change.
     */
    public ToggleStateAction(boolean showAddToCart, boolean wideLayout, boolean visible, Function0 onShare, Function0 onAddToCart, Function0 onMessage, Function0 onBeforeAddToCart, Function0 onMoreOptions, ShopTopTabBarTestTags state, int changed) {
        this.$showAddToCart = showAddToCart;
        this.$wideLayout = wideLayout;
        this.$visible = visible;
        this.$onShare = onShare;
        this.$onAddToCart = onAddToCart;
        this.$onMessage = onMessage;
        this.$onBeforeAddToCart = onBeforeAddToCart;
        this.$onMoreOptions = onMoreOptions;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed mask is built from the constant 3073 on every call.
        ProductActionsKt.ProductActions(this.$showAddToCart, this.$wideLayout, this.$visible, this.$onShare, this.$onAddToCart, this.$onMessage, this.$onBeforeAddToCart, this.$onMoreOptions, this.$state, (Composer) composer, RecomposeScopeImplKt.changedFlags(3073));
        return Unit.INSTANCE;
    }
}
