/*
 * Shows member rank details taken from the "member_rank_info" argument. It inflates the binding,
 * attaches the four click listeners, and on the first pass over the view model makes targetRank
 * the source of every derived display state. It then copies the rules, current rank, score and
 * activity count into the view model. targetRank is set last, so the observers run with that data
 * in place. Without the argument, the host activity is finished.
 */
package app.memberrank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvilio.rakutenapi.model.memberinfo.MemberRankingInfoResult
import androidx.databinding.DataBindingUtil
import app.databinding.MemberRankFragmentBinding
import com.valvilio.shopping.R

/**
 * Fragment which shows member rank information.
 */
class MemberRankFragment : Fragment() {

  /**
   * The view model is created on first read through ViewModelProvider, so it lives in the
   * fragment's ViewModelStore and survives view recreation.
   */
  val viewModelLazy: Lazy<Any> = lazy(ViewModelSupplier(this, 0))

  val viewModel: RankViewModel
    get() = viewModelLazy.value as RankViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // inflate data binding
    val binding = DataBindingUtil.inflate<MemberRankFragmentBinding>(inflater, R.layout.fragment_member_rank, container, false)
    binding.bindItem(viewModel)
    // A lifecycle owner is required for bound LiveData to update the views.
    binding.setLifecycleOwner(viewLifecycleOwner)

    // set click listeners to each view in the data binding
    binding.separator.setOnClickListener(NavigateLowerRankListener(this))
    binding.divider.setOnClickListener(RankUpClickListener(this))
    binding.productTitle.setOnClickListener(RankHelpClickListener(this))
    binding.ratingValue.setOnClickListener(BenefitClickListener(this))

    // get member rank info from the arguments
    val rankingInfo = arguments?.get("member_rank_info")
    if (rankingInfo is MemberRankingInfoResult) {
      // derive the displayed states from the target rank, only once per view model
      val rankViewModel = viewModel
      val targetRank = rankViewModel.targetRank
      // MediatorLiveData.addSource throws when one source is added again with a different
      // observer. Every pass creates new observers, so without this flag a recreated view would
      // crash.
      if (!rankViewModel.sourcesInitialized) {
        rankViewModel.sourcesInitialized = true
        rankViewModel.isLoading.addSource(targetRank, Observer(MemberRankEventHandler(rankViewModel, 0)))
        rankViewModel.isError.addSource(targetRank, Observer(RetentionObserver(rankViewModel)))
        rankViewModel.isEmpty.addSource(targetRank, Observer(EmptyStateObserver(rankViewModel)))
        rankViewModel.isRefreshing.addSource(targetRank, Observer(RefreshStateObserver(rankViewModel)))
        rankViewModel.isEnabled.addSource(targetRank, Observer(UpgradeEligibilityObserver(rankViewModel)))

        rankViewModel.navigateEvent.addSource(targetRank, Observer(ChatReadHandler(rankViewModel, 0)))
        rankViewModel.dialogEvent.addSource(targetRank, Observer(ProgressPercentObserver(rankViewModel)))

        rankViewModel.countLabel.addSource(targetRank, Observer(ObservedUpdater(0, rankViewModel)))
        rankViewModel.titleText.addSource(targetRank, Observer(RemainingPointsObserver(rankViewModel)))
        rankViewModel.subtitleText.addSource(targetRank, Observer(ExpiryDateObserver(rankViewModel)))
      }

      // bind member rank info to rank view model
      val data = rankingInfo.body?.memberRankingInfo?.data
      viewModel.rules = data?.rankRule ?: emptyList()
      val rankCode = data?.rank?.rankCode
      // A null code is reported and maps to the general rank.
      viewModel.currentRank.value = rankFromCode(rankCode)
      viewModel.score = data?.rank?.scoreShop ?: 0f
      viewModel.activity = data?.rank?.totalNumberOfTimes ?: 0
      // getNext stops at the highest rank, so a user already at the top targets that same rank.
      val nextRank = rankFromCode(rankCode).getNext()
      // Setting .value here runs every registered observer at once on the main thread.
      viewModel.targetRank.value = nextRank
    } else {
      requireActivity().finish() // if no rankingInfoResult, then finish activity
    }

    return binding.root
  }

  /** Factory that creates [RankViewModel] instances. */
  class MemberRankViewModelFactory : ViewModelProvider.Factory {
    /**
     * Ignores aClass and always builds a RankViewModel; ViewModelSupplier asks only for that
     * class.
     */
    override fun <T : ViewModel> create(aClass: Class<T>): T = RankViewModel() as T
  }

}
