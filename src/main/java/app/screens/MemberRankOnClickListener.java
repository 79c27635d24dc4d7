/*
 * Opens MemberRankActivity on click, but only once the view model holds a rank result: it logs the
 * rank_main group event and a value event, then sends the result as an intent extra.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import com.valvilio.rakutenapi.model.memberinfo.MemberRankingInfoResult;
import com.valvilio.shopping.appsettings.BottomActions;
import com.valvilio.shopping.appsettings.memberrank.MemberRankActivity;

import java.util.ArrayList;

import app.tracking.AnalyticsTracker;
import app.tracking.AnalyticsTracker2;

import kotlin.collections.MapsKt;

public final class MemberRankOnClickListener implements View.OnClickListener {
    public final BottomActions fragment;

    public MemberRankOnClickListener(BottomActions fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MemberRankingInfoResult rankResult = this.fragment.getViewModel().getRankResult();
        // Without a result the click is ignored entirely, and no analytics are logged.
        if (rankResult == null) {
            return;
        }
        AnalyticsTracker.logEventWithParams("member_rank", MapsKt.mapOf(AnalyticsTracker.INSTANCE.groupPair("rank_main")));
        AnalyticsTracker2.trackValue(AnalyticsTracker2.ValueEvent.VALUE_CHECK_BUTTON);
        // requireContext throws if the fragment is not attached.
        Intent intent = new Intent(this.fragment.requireContext(), MemberRankActivity.class);
        intent.putExtra("member_rank_info", rankResult);
        this.fragment.startActivity(intent);
    }
}
