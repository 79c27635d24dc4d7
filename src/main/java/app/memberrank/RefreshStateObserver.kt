package app.memberrank

import com.valvilio.shopping.appsettings.memberrank.MemberRank

/** Updates whether the shown rank is above the rank below the member's current rank. */
class RefreshStateObserver(private val rankViewModel: RankViewModel) : (MemberRank) -> Unit {
  override fun invoke(rank: MemberRank) {
    val previous = maxOf(rankViewModel.currentRank.currentRank().ordinal - 1, default.ordinal)
    rankViewModel.isRefreshing.postValue(rank.ordinal > previous)
  }
}
