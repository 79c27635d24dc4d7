package app.memberrank

import android.view.View
import com.valvilio.shopping.R
import app.screens.RankInfoFragment
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2

/**
 * The [View.OnClickListener] implementation for the button that explains how member ranks work.
 */
class RankHelpClickListener(private val fragment: MemberRankFragment) : View.OnClickListener {
  override fun onClick(view: View?) {
    AnalyticsTracker.logEventWithParams("member_rank", mapOf(AnalyticsTracker.eventParam("rank_explanation")))
    AnalyticsTracker2.trackValue(AnalyticsTracker2.ValueEvent.VALUE_MEMBER_PROGRAM_EXPLANATION_BUTTON)
    fragment.parentFragmentManager.beginTransaction()
      .replace(R.id.fragment_container, RankInfoFragment())
      .addToBackStack(null)
      .commit()
  }
}
