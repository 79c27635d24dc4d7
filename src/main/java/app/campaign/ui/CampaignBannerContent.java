/*
 * Composable callback that redraws the campaign card for one campaign and shop id, forwarding the
 * stored modifier and bottom-actions slot along with the Composer it receives.
 */
package app.campaign.ui;

import com.valvilio.shopping.campaigns.model.GeneralCampaign;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CampaignBannerContent implements Function2 {
    public final GeneralCampaign campaign;
    public final String shopId;
    public final Modifier modifier;
    public final ComposableLambda bottomActions;
    public final int changed;

    public CampaignBannerContent(GeneralCampaign campaign, String shopId, Modifier modifier, ComposableLambda bottomActions, int changed) {
        this.campaign = campaign;
        this.shopId = shopId;
        this.modifier = modifier;
        this.bottomActions = bottomActions;
        this.changed = changed;
    }

    public final Object invoke(Object p0, Object p1) {
        Composer comp = (Composer)p0;
        ((Integer)p1).getClass();


        // The Integer argument is only dereferenced, so a null there throws NullPointerException.
        // The forwarded mask is the stored changed value with its lowest bit set, adjusted by
        // updateChangedFlags.
        int comChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        CampaignComposablesKt.showCampaignCard(campaign, shopId, modifier, bottomActions, comp, comChanged);

        return Unit.INSTANCE;
    }
}
