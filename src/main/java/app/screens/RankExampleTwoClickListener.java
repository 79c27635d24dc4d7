/*
 * Handles the second rank example button: it logs the rank_example_2 group and the matching value
 * event, then shows Bronze and moves the guideline to the 75 percent position; examples one and
 * three use Silver at 50 and Gold at 25 percent.
 */
package app.screens;

import android.view.View;

import com.valvilio.shopping.R;
import com.valvilio.shopping.appsettings.MemberRank;

import app.tracking.AnalyticsTracker;
import app.tracking.AnalyticsTracker2;

import kotlin.collections.MapsKt;

public final class RankExampleTwoClickListener implements View.OnClickListener {
    public final RankInfoFragment fragment;

    public RankExampleTwoClickListener(RankInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.logEventWithParams("member_rank", MapsKt.mapOf(AnalyticsTracker.groupPair("rank_example_2")));
        AnalyticsTracker2.trackValue(AnalyticsTracker2.ValueEvent.VALUE_PROGRAM_EXAMPLE_SECOND_BUTTON);
        this.fragment.showRank(MemberRank.Bronze);
        this.fragment.setGuidelinePosition(R.id.guideline_75_percent);
    }
}
