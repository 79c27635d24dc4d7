/*
 * Composable callback that re-renders the full campaign content screen from the values captured at
 * construction. These are the campaign and shop id, the UI state, the back and refresh callbacks,
 * the refreshing flag, the header and item slots, the action callback and the bottom-actions slot.
 * invoke casts its first argument to the Composer and forwards everything in constructor order.
 */
package app.campaign.ui;

import com.valvilio.shopping.campaigns.model.GeneralCampaign;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CampaignDetailContent implements Function2 {
    public final GeneralCampaign campaign;
    public final String shopId;
    public final CampaignContentUiState uiState;
    public final Function0 onBackClick;
    public final Function0 onRefresh;
    public final boolean isRefreshing;
    public final Function3 headerContent;
    public final Function3 itemContent;
    public final Function1 onAction;
    public final ComposableLambda bottomActions;
    /**
     * Compose changed-flags mask from the caller; its lowest bit is set before it is forwarded.
     */
    public final int changed;
    /**
     * Passed through unchanged as the last argument. Only changed goes through updateChangedFlags,
     * so renderCampaignContent receives these bits exactly as the caller gave them.
     */
    public final int defaultFlags;

    public CampaignDetailContent(GeneralCampaign campaign, String shopId, CampaignContentUiState uiState, Function0 onBackClick,
                Function0 onRefresh, boolean isRefreshing, Function3 headerContent,
                Function3 itemContent, Function1 onAction, ComposableLambda bottomActions, int changed, int defaultFlags) {
        this.campaign = campaign;
        this.shopId = shopId;
        this.uiState = uiState;
        this.onBackClick = onBackClick;
        this.onRefresh = onRefresh;
        this.isRefreshing = isRefreshing;
        this.headerContent = headerContent;
        this.itemContent = itemContent;
        this.onAction = onAction;
        this.bottomActions = bottomActions;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }



    public final Object invoke(Object p0, Object p1) {
        Composer com = (Composer)p0;
        ((Integer)p1).getClass();



        int comChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        CampaignContentKt.renderCampaignContent(campaign, shopId, uiState, onBackClick, onRefresh, isRefreshing,
                headerContent, itemContent, onAction, bottomActions, com, comChanged, defaultFlags);

        return Unit.INSTANCE;
    }
}
