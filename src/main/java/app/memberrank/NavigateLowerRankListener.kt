package app.memberrank

import com.valvilio.shopping.appsettings.memberrank.MemberRank
import android.view.View
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2

/** The [View.OnClickListener] implementation for the button that shows the user the lower member rank. */
class NavigateLowerRankListener(private val fragment: MemberRankFragment) : View.OnClickListener {
  override fun onClick(view: View?) {
    AnalyticsTracker.logEventWithParams("member_rank", mapOf(AnalyticsTracker.eventParam("rank_lower_rank")))
    AnalyticsTracker2.trackValue(AnalyticsTracker2.ValueEvent.VALUE_CHECK_LOWER_LEVEL_BUTTON)
    val targetRank = fragment.viewModel.targetRank
    val rank = targetRank.currentRank()
    // step one rank down, falling back to the default rank
    val index = rank.ordinal - 1
    // Ordinals 0 and 1 both yield default. The value is posted, so observers see it on a later
    // main-thread pass.
    targetRank.postValue(if (index > 0) MemberRank.values()[index] else default)
  }
}
