package app.memberrank

import com.valvilio.shopping.appsettings.memberrank.MemberRank

/** Updates whether the activity requirement of the rank is met. */
class RetentionObserver(private val rankViewModel: RankViewModel) : (MemberRank) -> Unit {
  override fun invoke(currentRank: MemberRank) {
    // This uses setValue, so it must run on the main thread.
    rankViewModel.isError.value = hasSufficientActivity(currentRank, rankViewModel.activity, rankViewModel.rules)
  }
}
