/*
 * Composable callback that re-runs the campaign snack-bar effect with the captured view model,
 * mutable state, repository and call context, using the Composer it is invoked with.
 */
package app.campaign.ui;

import data.CampaignRepository;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import async.CallContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CampaignSectionContent implements Function2 {
    public final CampaignSnackBarViewModel viewModel;
    public final MutableState state;
    public final CampaignRepository repository;
    public final CallContext callContext;
    public final int changed;

    public CampaignSectionContent(CampaignSnackBarViewModel viewModel, MutableState state,
                CampaignRepository repository, CallContext callContext, int changed) {
        this.viewModel = viewModel;
        this.state = state;
        this.repository = repository;
        this.callContext = callContext;
        this.changed = changed;
    }


    public final Object invoke(Object p0, Object p1) {
        Composer sw = (Composer)p0;
        ((Integer)p1).getClass();

        // The stored changed mask gets its lowest bit set before updateChangedFlags. The Integer
        // argument only has getClass called on it, so it must not be null.
        int comChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);

        CampaignEffectsKt.CampaignSnackBarEffect(viewModel, state, repository, callContext, sw, comChanged);
        return Unit.INSTANCE;
    }
}
