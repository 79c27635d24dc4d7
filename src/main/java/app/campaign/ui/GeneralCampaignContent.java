/*
 * Composable callback that re-runs the page-view tracking effect for an item page, campaign and
 * shop id, forwarding the back and action callbacks captured at construction.
 */
package app.campaign.ui;

import app.search.model.ItemPage;

import com.valvilio.shopping.campaigns.model.GeneralCampaign;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GeneralCampaignContent implements Function2 {
    public final ItemPage itemPage;
    public final GeneralCampaign campaign;
    public final String shopId;
    public final Function0 onBackClick;
    public final Function1 onAction;
    public final int changed;

    public GeneralCampaignContent(ItemPage itemPage, GeneralCampaign campaign, String shopId,
                Function0 onBackClick, Function1 onAction, int changed) {
        this.itemPage = itemPage;
        this.campaign = campaign;
        this.shopId = shopId;
        this.onBackClick = onBackClick;
        this.onAction = onAction;
        this.changed = changed;
    }


    public final Object invoke(Object p0, Object p1) {
        Composer comp = (Composer)p0;
        ((Integer)p1).getClass();

        // The caller's changed mask is forwarded with its lowest bit set, after
        // updateChangedFlags. The Integer argument is dereferenced but unused, so it must be
        // non-null.
        int comChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);

        CampaignEffectsKt.TrackPageView(itemPage, campaign, shopId, onBackClick, onAction, comp, comChanged);
        return Unit.INSTANCE;
    }
}
