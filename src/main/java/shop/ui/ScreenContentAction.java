/*
 * Captures the arguments of ShopTopScreenKt.ShopTopScreen so the Compose runtime can redraw the
 * shop top screen by calling invoke with a Composer. It holds two strings, four view models, a
 * ShopData value and six callbacks of zero, one and two arguments, all fixed at construction; only
 * the Composer changes between calls.
 */
package shop.ui;

import shop.top.ShopInfoViewModel;
import shop.top.ShopTabViewModel;
import shop.top.ShopTopViewModel;

import app.subscription.ShopSubscriptionViewModel;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentAction implements Function2 {
    public final ShopSubscriptionViewModel $callback;
    public final ShopTabViewModel $eventsTabUiState;
    public final ShopData $screenState;
    public final String $sheetTitle;
    public final ShopInfoViewModel $shopUiState;
    public final ShopTopViewModel $tabUiState;
    public final String $title;
    public final Function0 $updateState;
    public final Function2 $onTab;
    public final Function0 $onSure;
    public final Function1 $scope;
    public final Function0 $onUpdate;
    public final Function1 $onDelete;

    /**
     * Invoke forwards the values in this constructor's order, not in field declaration order, so a
     * new parameter must be inserted at the same position in both.
     */
    public ScreenContentAction(String title, ShopInfoViewModel shopUiState, ShopTopViewModel tabUiState, ShopSubscriptionViewModel callback, ShopTabViewModel eventsTabUiState, String sheetTitle, ShopData screenState, Function0 onUpdate, Function0 updateState, Function0 onSure, Function1 scope, Function2 onTab, Function1 onDelete, int changed) {
        this.$title = title;
        this.$shopUiState = shopUiState;
        this.$tabUiState = tabUiState;
        this.$callback = callback;
        this.$eventsTabUiState = eventsTabUiState;
        this.$sheetTitle = sheetTitle;
        this.$screenState = screenState;
        this.$onUpdate = onUpdate;
        this.$updateState = updateState;
        this.$onSure = onSure;
        this.$scope = scope;
        this.$onTab = onTab;
        this.$onDelete = onDelete;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed mask is built from the constant 196609 on every call, and a non-Composer
        // first argument throws.
        ShopTopScreenKt.ShopTopScreen(this.$title, this.$shopUiState, this.$tabUiState, this.$callback, this.$eventsTabUiState, this.$sheetTitle, this.$screenState, this.$onUpdate, this.$updateState, this.$onSure, this.$scope, this.$onTab, this.$onDelete, (Composer) composer, RecomposeScopeImplKt.changedFlags(196609));
        return Unit.INSTANCE;
    }
}
