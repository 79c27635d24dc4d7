/*
 * Flips the selected state of one campaign entry in a shared list, passes the list to $onChanged,
 * and logs two analytics events about the tap. The entry is changed in place and the same list
 * instance is passed on, so any holder of that list sees the new state.
 */
package app.compare.ui;

import java.util.ArrayList;

import app.search.model.CampaignFilterInfo;
import app.tracking.AnalyticsTracker;
import app.tracking.AnalyticsTracker2;
import d0.FlagSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CampaignFilterToggleAction implements Function0 {
    public final FlagSet $filterList;
    public final int $index;
    public final Function1 $onChanged;
    public final String $purchaseCampaignKey;

    public CampaignFilterToggleAction(FlagSet flagSet, int i, Function1 function1, String str) {
        this.$filterList = flagSet;
        this.$index = i;
        this.$onChanged = function1;
        this.$purchaseCampaignKey = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        toggle();
        return Unit.INSTANCE;
    }

    public final void toggle() {
        ((CampaignFilterInfo) this.$filterList.get(this.$index)).isSelected = !((CampaignFilterInfo) this.$filterList.get(this.$index)).isSelected;
        this.$onChanged.invoke(this.$filterList);
        AnalyticsTracker2.logEvent("search-options:filter-period-campaign-button.tap");
        // Unused read of the tracker's event list.
        ArrayList events = AnalyticsTracker.events;
        // The entry is read again after the flip, so the logged value is the new state: an entry
        // that was false is reported as true under the "period_campaign" filter name.
        boolean isSelected = ((CampaignFilterInfo) this.$filterList.get(this.$index)).isSelected;
        AnalyticsTracker.logSearchFilter(this.$purchaseCampaignKey, "period_campaign", isSelected);
    }
}
