package app.memberrank

import com.valvilio.shopping.appsettings.memberrank.MemberRank

/** Reactive observer to ascertain whether a user is eligible to increase member rank level */
class UpgradeEligibilityObserver(private val viewModel: RankViewModel) : (MemberRank) -> Unit {
  override fun invoke(currentRank: MemberRank) {
    val hasShopScore = hasReachedShopScore(currentRank, viewModel.score, viewModel.rules)
    val sufficientActivity = hasSufficientActivity(currentRank, viewModel.activity, viewModel.rules)
    // Both thresholds must hold, and PLATINUM is never eligible.
    viewModel.isEnabled.postValue(hasShopScore && sufficientActivity && currentRank != MemberRank.PLATINUM)
  }
}
