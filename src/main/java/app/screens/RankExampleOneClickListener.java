/*
 * Handles the first rank example button: it logs the rank_example_1 group and the matching value
 * event, then shows Silver and moves the guideline to the 50 percent position; examples two and
 * three use Bronze at 75 and Gold at 25 percent.
 */
package app.screens;

import android.view.View;

import com.valvilio.shopping.R;
import com.valvilio.shopping.appsettings.MemberRank;

import app.tracking.AnalyticsTracker;
import app.tracking.AnalyticsTracker2;

import kotlin.collections.MapsKt;

public final class RankExampleOneClickListener implements View.OnClickListener {
    public final RankInfoFragment fragment;

    public RankExampleOneClickListener(RankInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.logEventWithParams("member_rank", MapsKt.mapOf(AnalyticsTracker.groupPair("rank_example_1")));
        AnalyticsTracker2.trackValue(AnalyticsTracker2.ValueEvent.VALUE_PROGRAM_EXAMPLE_ONE_BUTTON);
        this.fragment.showRank(MemberRank.Silver);
        this.fragment.setGuidelinePosition(R.id.guideline_50_percent);
    }
}
