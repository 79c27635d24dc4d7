/*
 * Handles the third rank example button: it logs the rank_example_3 group and the matching value
 * event, then shows Gold and moves the guideline to the 25 percent position; examples one and two
 * use Silver at 50 and Bronze at 75 percent.
 */
package app.screens;

import android.view.View;

import com.valvilio.shopping.R;
import com.valvilio.shopping.appsettings.MemberRank;

import app.tracking.AnalyticsTracker;
import app.tracking.AnalyticsTracker2;

import kotlin.collections.MapsKt;

public final class RankExampleThreeClickListener implements View.OnClickListener {
    public final RankInfoFragment fragment;

    public RankExampleThreeClickListener(RankInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.logEventWithParams("member_rank", MapsKt.mapOf(AnalyticsTracker.groupPair("rank_example_3")));
        AnalyticsTracker2.trackValue(AnalyticsTracker2.ValueEvent.VALUE_PROGRAM_EXAMPLE_THIRD_BUTTON);
        this.fragment.showRank(MemberRank.Gold);
        this.fragment.setGuidelinePosition(R.id.guideline_25_percent);
    }
}
