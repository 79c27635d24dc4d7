/*
 * Composable callback that re-invokes the error dialog effect with the error and the action and
 * dismiss callbacks captured at construction, using the Composer it is called with.
 */
package app.campaign.ui;

import error.CampaignError;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CampaignActionContent implements Function2 {
    public final CampaignError error;
    public final Function1 onAction;
    public final Function0 onDismiss;
    public final int changed;

    public CampaignActionContent(CampaignError error, Function1 onAction, Function0 onDismiss, int changed) {
        this.error = error;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    public final Object invoke(Object p0, Object p1) {
        Composer comp = (Composer)p0;
        ((Integer)p1).intValue();

        // The stored changed mask has its lowest bit set before updateChangedFlags adjusts it for
        // the callee. The Integer argument is unboxed but its value is not used.
        int comChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);


        CampaignEffectsKt.ErrorDialogEffect(error, onAction, onDismiss, comp, comChanged);
        return Unit.INSTANCE;
    }
}
