/*
 * Captures a modifier, a MutableLiveData holding filter state, a change callback, three strings
 * and a count, and renders them through CampaignListKt.CampaignList each time it is invoked.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterSectionContent implements Function2 {
    public final Modifier $filterModifier;
    /**
     * The LiveData container is passed on as is, so the callee gets the live holder rather than a
     * snapshot of its value.
     */
    public final MutableLiveData $filterState;
    public final Function1 $onChanged;
    public final String $title;
    public final String $subtitle;
    public final String $summary;
    public final int $count;

    public FilterSectionContent(Modifier modifier, MutableLiveData mutableLiveData, Function1 function1, String str, String str2, String str3, int i, int i2) {
        this.$filterModifier = modifier;
        this.$filterState = mutableLiveData;
        this.$onChanged = function1;
        this.$title = str;
        this.$subtitle = str2;
        this.$summary = str3;
        this.$count = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The flags here are a fixed constant, identical on every invocation, and the received int
        // plays no part.
        CampaignListKt.CampaignList(this.$filterModifier, this.$filterState, this.$onChanged, this.$title, this.$subtitle, this.$summary, this.$count, composer, ChangedFlags.updateChangedFlags(221185));
    }
}
