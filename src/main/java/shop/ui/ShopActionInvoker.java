/*
 * Captures a shop model, logo URL, favorite flag and shop id so the Compose runtime can redraw
 * ShopInfoScreen.ShopDetails by calling invoke with a Composer.
 */
package shop.ui;

import com.valvilio.rakutenapi.model.common.Shop;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShopActionInvoker implements Function2 {
    public final boolean $isFavorite;
    public final String $logoUrl;
    public final Shop $shop;
    public final String $shopId;

    public ShopActionInvoker(Shop shop, String logoUrl, boolean isFavorite, String shopId, int changed) {
        this.$shop = shop;
        this.$logoUrl = logoUrl;
        this.$isFavorite = isFavorite;
        this.$shopId = shopId;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed mask is built from the constant 1 on every call, and a non-Composer first
        // argument throws.
        ShopInfoScreen.ShopDetails(this.$shop, this.$logoUrl, this.$isFavorite, this.$shopId, (Composer) composer, RecomposeScopeImplKt.changedFlags(1));
        return Unit.INSTANCE;
    }
}
