/*
 * Captures the arguments of ShopPageKt.ShopPage, among them the favorite and web-client callbacks,
 * the header model, currency code and info state, so the Compose runtime can redraw the shop page
 * by calling invoke with a Composer. Only the Composer differs between calls; the other values are
 * fixed at construction.
 */
package shop.ui;

import androidx.fragment.app.D_2;

import shop.model.ShopHeaderModel;
import shop.top.ShopInfoUiState;

import shop.info.ReviewSummary;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FragmentContentAction implements Function2 {
    public final ShopHeaderModel $content;
    public final String $currencyCode;
    public final D_2 $destination;
    public final Function0 $fav;
    public final Function0 $fbShare;
    public final Integer $refSource;
    public final String $sender;
    public final Boolean $shop;
    public final ReviewSummary $shopUiState;
    public final ShopInfoUiState $view;
    public final Function0 $webClient;

    public FragmentContentAction(D_2 destination, Function0 webClient, Integer refSource, String sender, Boolean shop, Function0 fav, ShopHeaderModel content, String currencyCode, ReviewSummary shopUiState, ShopInfoUiState view, int changed) {
        this.$destination = destination;
        this.$webClient = webClient;
        this.$refSource = refSource;
        this.$sender = sender;
        this.$shop = shop;
        this.$fav = fav;
        this.$fbShare = fav;
        this.$content = content;
        this.$currencyCode = currencyCode;
        this.$shopUiState = shopUiState;
        this.$view = view;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed mask is built from the constant 1 on every call, and the first argument must
        // be a Composer or the cast throws.
        ShopPageKt.ShopPage(this.$destination, this.$webClient, this.$refSource, this.$sender, this.$shop, this.$fav, this.$content, this.$currencyCode, this.$shopUiState, this.$view, (Composer) composer, RecomposeScopeImplKt.changedFlags(1));
        return Unit.INSTANCE;
    }
}
