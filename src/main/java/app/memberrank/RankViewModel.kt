package app.memberrank

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.bookmark2.BaseViewModel
import com.valvilio.shopping.widget.CustomPercentBarData as PercentBarData
import com.valvilio.rakutenapi.model.memberinfo.RankRule
import com.valvilio.shopping.appsettings.memberrank.MemberRank

class RankViewModel : BaseViewModel() {

  val pendingImages = MediatorLiveData<MemberRank>()
  val currentImages = MediatorLiveData<MemberRank>()
  val isLoading = MutableLiveData<Boolean>()
  val isError = MutableLiveData<Boolean>()
  val isEmpty = MutableLiveData<Boolean>()
  val isRefreshing = MutableLiveData<Boolean>()
  val isEnabled = MutableLiveData<Boolean>()
  val navigateEvent = MutableLiveData<PercentBarData>()
  val dialogEvent = MutableLiveData<PercentBarData>()
  val countLabel = MutableLiveData<String>()
  val titleText = MutableLiveData<String>()
  val subtitleText = MutableLiveData<String>()

  /**
   * Not read or written inside this class.
   */
  var loaded = false

  /**
   * Compared through RankRules together with rules; truncated to Int when building countLabel.
   */
  var threshold = 0f

  var limit = 0

  var rules: List<RankRule> = listOf()

  /**
   * Both checks read the rank derived from currentImages; advancing needs the score and the
   * activity rule to pass together.
   */
  fun canAdvance(): Boolean {
    val enoughScore = hasReachedShopScore(currentImages.currentRank(), threshold, rules)
    val enoughActivity = hasSufficientActivity(currentImages.currentRank(), limit, rules)
    return enoughScore && enoughActivity
  }
}
