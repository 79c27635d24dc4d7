/*
 * Composable callback that replays the snack-bar effect for an add-to-bundle result, handing it
 * the shared mutable state, the repository and the dismiss callback along with the Composer it
 * receives.
 */
package app.campaign.ui;

import data.CampaignRepository;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import telredex.AddToBundleResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CampaignBundleContent implements Function2 {
    public final AddToBundleResult result;
    public final MutableState state;
    public final CampaignRepository repository;
    public final Function0 onDismiss;

    public CampaignBundleContent(AddToBundleResult result, MutableState state, CampaignRepository repository, Function0 onDismiss, int changed) {
        this.result = result;
        this.state = state;
        this.repository = repository;
        this.onDismiss = onDismiss;
    }


    public final Object invoke(Object p0, Object p1) {
        Composer com = (Composer)p0;
        ((Integer)p1).getClass();

        // The mask forwarded here is a fixed constant run through updateChangedFlags. The Integer
        // argument only has getClass called on it, so it must not be null.
        int comChanged = RecomposeScopeImplKt.updateChangedFlags(0x1b1);

        CampaignEffectsKt.SnackBarEffect(result, state, repository, onDismiss, com, comChanged);
        return Unit.INSTANCE;
    }
}
