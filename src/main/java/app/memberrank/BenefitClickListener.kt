package app.memberrank

import android.view.View
import app.deeplink.ActivityLauncher
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2

/**
 * The [View.OnClickListener] implementation for the button that guides the user to the membership
 * page.
 */
class BenefitClickListener(private val fragment: MemberRankFragment) : View.OnClickListener {
  override fun onClick(v: View?) {
    AnalyticsTracker.logEventWithParams("member_rank", mapOf(AnalyticsTracker.eventParam("rank_benefit")))
    AnalyticsTracker2.trackValue(AnalyticsTracker2.ValueEvent.VALUE_MEMBER_BENEFIT_BUTTON)
    // Both events are logged before the page opens. requireContext() throws if the fragment is no
    // longer attached.
    ActivityLauncher.openUrl(fragment.requireContext(), "https://www.shop.example/event/member/")
  }
}
