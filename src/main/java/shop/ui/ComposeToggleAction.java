/*
 * Captures the arguments of ShopHeaderComponents.ShopHeaderContent, including the favorite and
 * share callbacks and the favorite state, so the Compose runtime can redraw the header content by
 * calling invoke with a Composer; stored values are forwarded in constructor order.
 */
package shop.ui;

import androidx.compose.ui.Modifier;

import shop.model.ShopHeaderModel;

import favorite.FavoriteState;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeToggleAction implements Function2 {
    public final ShopHeaderModel $content;
    public final Function0 $fav;
    public final boolean $logo;
    public final Modifier $modifier;
    public final Function0 $share;
    public final ShopNameTileTestTags $shopName;
    public final FavoriteState $uiState;
    /**
     * Changed mask from the first call; invoke sets its low bit, so a stored 0 is passed on as 1
     * and an odd mask stays the same.
     */
    public final int $$changed;

    public ComposeToggleAction(Modifier modifier, ShopHeaderModel content, boolean logo, ShopNameTileTestTags shopName, Function0 fav, Function0 share, FavoriteState uiState, int changedFlags) {
        this.$modifier = modifier;
        this.$content = content;
        this.$logo = logo;
        this.$shopName = shopName;
        this.$fav = fav;
        this.$share = share;
        this.$uiState = uiState;
        this.$$changed = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ShopHeaderComponents.ShopHeaderContent(this.$modifier, this.$content, this.$logo, this.$shopName, this.$fav, this.$share, this.$uiState, (Composer) composer, RecomposeScopeImplKt.changedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
