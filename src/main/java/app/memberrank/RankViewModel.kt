/*
 * View model for the member rank screen. It holds MediatorLiveData streams for the ranks, the
 * loading, error, empty, refreshing and enabled flags, two PercentBarData streams and three
 * labels, plus plain fields for score, activity and the rank rules.
 */
package app.memberrank

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.bookmark2.BaseViewModel
import com.valvilio.shopping.widget.CustomPercentBarData as PercentBarData
import com.valvilio.rakutenapi.model.memberinfo.RankRule
import com.valvilio.shopping.appsettings.memberrank.MemberRank

class RankViewModel : BaseViewModel() {

  val currentRank = MediatorLiveData<MemberRank>()
  val targetRank = MediatorLiveData<MemberRank>()
  val isLoading = MediatorLiveData<Boolean>()
  val isError = MediatorLiveData<Boolean>()
  val isEmpty = MediatorLiveData<Boolean>()
  val isRefreshing = MediatorLiveData<Boolean>()
  val isEnabled = MediatorLiveData<Boolean>()
  val navigateEvent = MediatorLiveData<PercentBarData>()
  val dialogEvent = MediatorLiveData<PercentBarData>()
  val countLabel = MediatorLiveData<String>()
  val titleText = MediatorLiveData<String>()
  val subtitleText = MediatorLiveData<String>()

  var sourcesInitialized = false

  /**
   * Read by canAdvance and by ObservedUpdater, which truncates it to an Int when building
   * countLabel.
   */
  var score = 0f

  var activity = 0

  /**
   * Starts empty; ObservedUpdater also reads it through getShopScore.
   */
  var rules: List<RankRule> = listOf()

  /**
   * Both checks read the rank derived from targetRank; advancing needs the score and the
   * activity rule to pass together.
   */
  fun canAdvance(): Boolean {
    val enoughScore = hasReachedShopScore(targetRank.currentRank(), score, rules)
    val enoughActivity = hasSufficientActivity(targetRank.currentRank(), activity, rules)
    // Both checks run before they are combined, so neither one is skipped.
    return enoughScore && enoughActivity
  }
}
