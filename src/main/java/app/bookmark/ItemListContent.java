/*
 * Captures a modifier and ProductCampaigns so that invoke can call ProductComposables.ItemList
 * with the supplied Composer through m.
 */
package app.bookmark;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.product.model.ProductCampaigns;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemListContent implements Function2 {
    public final ProductCampaigns campaigns;
    public final Modifier modifier;
    public final ProductComposables productComposables;

    /**
     * The first argument fills productComposables, then modifier and campaigns in order.
     */
    public ItemListContent(ProductComposables id, Modifier modifier, ProductCampaigns campaigns, int dispose) {
        this.productComposables = id;
        this.modifier = modifier;
        this.campaigns = campaigns;
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        Composer invoke = (Composer) $composer;
        m((Composer) invoke, ((Number) i).intValue());
        return Unit.INSTANCE;
    }

    public final void m(Composer $composer, int i) {
        // The changed flags are always the constant 385 passed through updateChangedFlags,
        // independent of anything captured.
        this.productComposables.ItemList(this.modifier, this.campaigns, $composer, RecomposeScopeImplKt.updateChangedFlags(385));
    }
}
