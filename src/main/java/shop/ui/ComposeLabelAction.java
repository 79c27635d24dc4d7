/*
 * Captures the arguments of ShopHeaderComponents.ShopHeaderTitle so the Compose runtime can call
 * it again with a fresh Composer when that title needs redrawing. Each invoke forwards the stored
 * values unchanged, and only the Composer comes from the call.
 */
package shop.ui;

import androidx.compose.ui.Modifier;

import shop.model.ShopHeaderModel;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLabelAction implements Function2 {
    public final Integer $badgeImageBytes;
    public final ShopHeaderModel $content;
    public final String $imageUrlString;
    public final Modifier $modifier;
    public final String $subtitle;
    public final String $titleText;
    /**
     * Changed mask from the first call; invoke sets its low bit before passing it through
     * RecomposeScopeImplKt.changedFlags.
     */
    public final int $$changed;

    public ComposeLabelAction(Modifier modifier, ShopHeaderModel content, String titleText, Integer badgeImageBytes, String imageUrlString, String subtitle, int changedFlags) {
        this.$modifier = modifier;
        this.$content = content;
        this.$titleText = titleText;
        this.$badgeImageBytes = badgeImageBytes;
        this.$imageUrlString = imageUrlString;
        this.$subtitle = subtitle;
        this.$$changed = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A stored mask of 6 becomes 7 here; the second invoke argument is not read.
        ShopHeaderComponents.ShopHeaderTitle(this.$modifier, this.$content, this.$titleText, this.$badgeImageBytes, this.$imageUrlString, this.$subtitle, (Composer) composer, RecomposeScopeImplKt.changedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
