package app.memberrank

import android.view.View
import app.deeplink.ActivityLauncher
import app.tracking.AnalyticsTracker
import tracking.ButtonEventTracker

/**
 * The [View.OnClickListener] implementation for the button that guides the user to the membership
 * page.
 */
class BenefitClickListener(private val fragment: MemberRankFragment) : View.OnClickListener {
  override fun onClick(v: View?) {
    AnalyticsTracker.logEventWithParams("member_rank", mapOf(AnalyticsTracker.eventParam("rank_benefit")))
    ButtonEventTracker.track(ButtonEventTracker.ButtonEvent.VALUE_MEMBER_BENEFIT_BUTTON)
    // Both events are logged before the page opens. requireContext() throws if the fragment is no
    // longer attached.
    ActivityLauncher.openUrl(fragment.requireContext(), "https://www.shop.example/event/member/")
  }
}
