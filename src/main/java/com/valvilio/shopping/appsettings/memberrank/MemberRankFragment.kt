/*
 * Shows a member-rank screen built from a MemberRankingInfoResult passed in the fragment
 * arguments. It copies the rank, rank rules and score values into a MemberRankViewModel that the
 * data-bound layout reads. newInstance stores the bundle, and onCreateView inflates the binding,
 * wires the click handlers, then loads the arguments. Two labels move the shown rank up or down in
 * the view model, and the other two open the benefit page or the rank introduction activity. Every
 * click is first logged to both analytics trackers.
 */
package com.valvilio.shopping.appsettings.memberrank

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvilio.shopping.appsettings.MemberRankIntroActivity
import com.valvilio.shopping.databinding.FragmentMemberRankBinding
import jp.co.valvilio.api.globalmall.model.member.MemberRankingInfoResult
import navigation.NotificationNavigator
import rank.MemberRank
import rank.memberRankOf
import rank.showingRankFor
import tracking.Analytics
import tracking.AnalyticsTracker

@StabilityInferred(parameters = 0)
class MemberRankFragment : Fragment() {

    companion object {
        fun newInstance(bundle: Bundle?): MemberRankFragment {
            return MemberRankFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * The factory builds a no-argument view model. The provider is scoped to this fragment, so it
     * returns the same instance across view recreation and the rank state outlives the view.
     */
    private val viewModel: MemberRankViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return MemberRankViewModel() as T
            }
        }).get(MemberRankViewModel::class.java)
    }

    /**
     * Valid only after onCreateView has assigned it.
     */
    private lateinit var binding: FragmentMemberRankBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMemberRankBinding.inflate(inflater, container, false)
        bindViews()
        loadArguments()

        return binding.root
    }

    private fun bindViews() {
        binding.viewModel = viewModel
        // Ties the bound LiveData to the view's lifecycle, so updates stop when the view is
        // destroyed even if the fragment remains.
        binding.lifecycleOwner = viewLifecycleOwner
        // extraLabelThree steps to a lower rank and extraLabelTwo steps to a higher one.
        binding.extraLabelThree.setOnClickListener {
            openLowerRank()
        }
        binding.extraLabelTwo.setOnClickListener {
            openHigherRank()
        }
        binding.pointsLabel.setOnClickListener {
            openExplanation()
        }
        binding.benefitsLabel.setOnClickListener {
            openBenefitPage()
        }
    }

    private fun loadArguments() {
        // The caller must store the result under this exact key.
        val rawMemberRankingInfo = arguments?.get("member_rank_info")
        when (rawMemberRankingInfo) {
            // A null bundle, a missing key or a value of another type all land here and close the
            // host activity.
            !is MemberRankingInfoResult -> {
                requireActivity().finish()
            }

            else -> {
                // currentMemberRank is set just below, so on a later onCreateView with the same
                // view model it is non-null and observeAll is not called a second time.
                if (viewModel.currentMemberRank.value == null) {
                    viewModel.observeAll()
                }
                val rankData = rawMemberRankingInfo.body.memberRankingInfo.data
                viewModel.rankRules = rankData.rankRule
                val memberRank: MemberRank = memberRankOf(rankData.rank.rankCode)
                viewModel.currentMemberRank.value = memberRank
                viewModel.scoreShop = rankData.rank.scoreShop
                viewModel.totalNumberOfTimes = rankData.rank.totalNumberOfTimes
                // The shown rank starts from the one derived for the member's current rank code,
                // and the higher and lower buttons move it from there.
                viewModel.showingMemberRank.value = showingRankFor(memberRankOf(rankData.rank.rankCode))
            }
        }
    }

    private fun openBenefitPage() {
        Analytics.setTrackEvent("member_rank", mapOf(Analytics.actionParam("rank_benefit")))
        AnalyticsTracker.trackClick(AnalyticsTracker.EventKey.VALUE_MEMBER_BENEFIT_BUTTON)
        NotificationNavigator.openUrl(requireContext(), "https://shop.example/event/member/")
    }

    fun openExplanation() {
        Analytics.setTrackEvent("member_rank", mapOf(Analytics.actionParam("rank_explanation")))
        AnalyticsTracker.trackClick(AnalyticsTracker.EventKey.VALUE_MEMBER_PROGRAM_EXPLANATION_BUTTON)
        startActivity(Intent(context, MemberRankIntroActivity::class.java))
    }

    /**
     * A higher rank corresponds to showPreviousRank in the view model.
     */
    private fun openHigherRank() {
        Analytics.setTrackEvent("member_rank", mapOf(Analytics.actionParam("rank_higher_rank")))
        AnalyticsTracker.trackClick(AnalyticsTracker.EventKey.VALUE_CHECK_HIGH_LEVEL_BUTTON)
        viewModel.showPreviousRank()
    }

    /**
     * A lower rank corresponds to showNextRank.
     */
    private fun openLowerRank() {
        Analytics.setTrackEvent("member_rank", mapOf(Analytics.actionParam("rank_lower_rank")))
        AnalyticsTracker.trackClick(AnalyticsTracker.EventKey.VALUE_CHECK_LOWER_LEVEL_BUTTON)
        viewModel.showNextRank()
    }
}
