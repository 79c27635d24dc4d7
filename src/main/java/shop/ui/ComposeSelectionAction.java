/*
 * Captures the arguments of ShopHeaderComponents.ShopHeaderSection, including the favorite and
 * share callbacks and the favorite state, so the Compose runtime can redraw that section by
 * calling invoke with a Composer. Stored values are forwarded in constructor order, and only the
 * Composer changes between calls.
 */
package shop.ui;

import shop.model.ShopHeaderModel;

import favorite.FavoriteState;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeSelectionAction implements Function2 {
    public final Integer $barSource;
    public final ShopHeaderModel $content;
    public final Function0 $fav;
    public final boolean $productImageBytes;
    public final Function0 $share;
    public final ShopNameTileTestTags $shopName;
    public final FavoriteState $uiState;
    public final String $url;
    /**
     * First changed mask; invoke sets its low bit, so a stored 2 is passed on as 3.
     */
    public final int $$changed;
    /**
     * Second changed mask, forwarded as the last argument without modification.
     */
    public final int $$changed1;

    public ComposeSelectionAction(ShopHeaderModel content, boolean productImageBytes, Integer barSource, String url, ShopNameTileTestTags shopName, Function0 fav, Function0 share, FavoriteState uiState, int changedFlags, int changedFlags1) {
        this.$content = content;
        this.$productImageBytes = productImageBytes;
        this.$barSource = barSource;
        this.$url = url;
        this.$shopName = shopName;
        this.$fav = fav;
        this.$share = share;
        this.$uiState = uiState;
        this.$$changed = changedFlags;
        this.$$changed1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The first argument must be a Composer or the cast throws.
        ShopHeaderComponents.ShopHeaderSection(this.$content, this.$productImageBytes, this.$barSource, this.$url, this.$shopName, this.$fav, this.$share, this.$uiState, (Composer) composer, RecomposeScopeImplKt.changedFlags(this.$$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
