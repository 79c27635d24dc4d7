package app.memberrank

import android.view.View
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2

/** The [View.OnClickListener] implementation for the button that shows the user the higher member rank. */
class RankUpClickListener(private val fragment: MemberRankFragment) : View.OnClickListener {
  override fun onClick(view: View?) {
    AnalyticsTracker.logEventWithParams("member_rank", mapOf(AnalyticsTracker.eventParam("rank_higher_rank")))
    AnalyticsTracker2.trackValue(AnalyticsTracker2.ValueEvent.VALUE_CHECK_HIGH_LEVEL_BUTTON)
    val targetRank = fragment.viewModel.targetRank
    targetRank.postValue(targetRank.currentRank().getNext())
  }
}
