/*
 * Composable callback that redraws a campaign title with its modifier, passing a fixed flag mask
 * and the Composer it receives.
 */
package app.campaign.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CampaignTitleContent implements Function2 {
    public final String title;
    public final Modifier modifier;

    /**
     * Arguments arrive in the order changed, modifier, title, which differs from the order of the
     * fields. changed is accepted but not stored.
     */
    public CampaignTitleContent(int changed, Modifier modifier, String title) {
        this.title = title;
        this.modifier = modifier;
    }

    public final Object invoke(Object p0, Object p1) {
        Composer comp = (Composer)p0;
        ((Integer)p1).getClass();

        int comChanged = RecomposeScopeImplKt.updateChangedFlags(0x31);
        CampaignComposablesKt.showTitle(comChanged, comp, modifier, title);
        return Unit.INSTANCE;
    }
}
