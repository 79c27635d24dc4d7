package app.memberrank

import com.valvilio.shopping.appsettings.memberrank.MemberRank

/** Observable controller to ensure correctness of the remaining points text display */
class RemainingPointsObserver(private val rankViewModel: RankViewModel) : (MemberRank) -> Unit {
  override fun invoke(rank: MemberRank) {
    rankViewModel.apply {
      val frequency = getActivityFrequency(rank, rankViewModel.rules)
      val remaining = frequency - activity
      // Example: with a frequency of 10 and activity 7 this shows "3". Once activity reaches 10,
      // the full frequency shows.
      titleText.postValue((if (remaining > 0) remaining else frequency).toString())
    }
  }
}
