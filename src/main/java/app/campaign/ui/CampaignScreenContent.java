/*
 * Composable callback that re-enters the campaign screen with everything it was built with. That
 * is the campaign, the shop and campaign ids, the screen view model and the parent snack-bar view
 * model, three action callbacks, the error dialog state, the showTelreDex switch and a content
 * slot. invoke treats its first argument as the Composer and forwards the stored values in
 * constructor order.
 */
package app.campaign.ui;

import com.valvilio.shopping.campaigns.model.GeneralCampaign;

import dialog.ErrorDialogState;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CampaignScreenContent implements Function2 {
    public final GeneralCampaign campaign;
    public final String shopId;
    public final String campaignId;
    public final CampaignViewModel viewModel;
    public final CampaignSnackBarViewModel parentViewModel;
    public final Function0 onPrimaryAction;
    public final Function1 onItemAction;
    public final Function0 onSecondaryAction;
    public final ErrorDialogState errorState;
    public final boolean showTelreDex;
    public final Function2 content;

    public CampaignScreenContent(GeneralCampaign campaign, String shopId, String campaignId,
                CampaignViewModel viewModel, CampaignSnackBarViewModel parentViewModel,
                Function0 onPrimaryAction, Function1 onItemAction, Function0 onSecondaryAction,
                ErrorDialogState errorState, boolean showTelreDex, Function2 content, int changed) {
        this.campaign = campaign;
        this.shopId = shopId;
        this.campaignId = campaignId;
        this.viewModel = viewModel;
        this.parentViewModel = parentViewModel;
        this.onPrimaryAction = onPrimaryAction;
        this.onItemAction = onItemAction;
        this.onSecondaryAction = onSecondaryAction;
        this.errorState = errorState;
        this.showTelreDex = showTelreDex;
        this.content = content;
    }


    public final Object invoke(Object p0, Object p1) {
        Composer com = (Composer)p0;
        ((Integer)p1).getClass();

        // Only the lowest bit is set in the mask handed to CampaignScreen. The Integer argument is
        // dereferenced but its value is not used, so a null there throws NullPointerException.
        int comChanged = RecomposeScopeImplKt.updateChangedFlags(1);

        CampaignScreenKt.CampaignScreen(campaign, shopId, campaignId, viewModel, parentViewModel,
                onPrimaryAction, onItemAction, onSecondaryAction, errorState, showTelreDex, content, com, comChanged);
        return Unit.INSTANCE;
    }
}
