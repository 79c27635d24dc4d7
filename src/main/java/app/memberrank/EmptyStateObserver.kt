package app.memberrank

import com.valvilio.shopping.appsettings.memberrank.MemberRank

/** Updates whether both requirements of the shown rank are met. */
class EmptyStateObserver(private val rankViewModel: RankViewModel) : (MemberRank) -> Unit {
  override fun invoke(rank: MemberRank) {
    rankViewModel.isEmpty.postValue(rankViewModel.canAdvance())
  }
}
