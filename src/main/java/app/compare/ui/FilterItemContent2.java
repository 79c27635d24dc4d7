/*
 * Holds what one campaign filter row needs (the shared FlagSet, the row's index, its title, the
 * campaign key and a click callback) and hands it to CampaignListKt.CampaignFilterItem on each
 * invocation.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;
import androidx.compose.ui.Modifier;
import d0.FlagSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterItemContent2 implements Function2 {
    public final Modifier $modifier;
    public final FlagSet $filterList;
    public final String $title;
    /**
     * Position of this row's entry within $filterList; the whole list is passed on, not just this
     * entry.
     */
    public final int $index;
    public final String $purchaseCampaignKey;
    public final Function1 $onClick;
    public final int $$changed;

    public FilterItemContent2(Modifier modifier, FlagSet flagSet, String str, int i, String str2, Function1 function1, int i2) {
        this.$modifier = modifier;
        this.$filterList = flagSet;
        this.$title = str;
        this.$index = i;
        this.$purchaseCampaignKey = str2;
        this.$onClick = function1;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Flags are $$changed ORed with 1, so an even stored value such as 2 becomes 3 while an
        // odd one stays the same.
        CampaignListKt.CampaignFilterItem(this.$modifier, this.$filterList, this.$title, this.$index, this.$purchaseCampaignKey, this.$onClick, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1));
    }
}
