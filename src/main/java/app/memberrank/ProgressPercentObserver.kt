/*
 * Turns the user's activity count into a percentage of the frequency the observed rank requires.
 * It posts that value, with the current rank's colors, to dialogEvent.
 */
package app.memberrank

import com.valvilio.shopping.appsettings.memberrank.MemberRank
import com.valvilio.shopping.widget.CustomPercentBarData as PercentBarData

/** Reactive observer which updates the activity progress percent whenever the rank is updated */
class ProgressPercentObserver(private val rankViewModel: RankViewModel) : (MemberRank) -> Unit {
  override fun invoke(rank: MemberRank) {
    val frequency = getActivityFrequency(rank, rankViewModel.rules)
    val activity = rankViewModel.activity.toFloat()
    // For example, 3 of 4 gives 75 and 6 of 4 gives 150, since the value is not capped. A zero
    // requirement gives 100.
    val percent = if (frequency != 0) (activity / frequency * 100).toInt() else 100
    val currentRank = rankViewModel.currentRank
    rankViewModel.dialogEvent.postValue(
      PercentBarData(percent, currentRank.currentRank().color, currentRank.currentRank().backgroundColor)
    )
  }
}
