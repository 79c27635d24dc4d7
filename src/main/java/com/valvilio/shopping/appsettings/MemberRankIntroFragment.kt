/*
 * Shows a member-rank explainer screen whose icons, rank labels and subtitle are swapped by
 * applyRank for whichever rank is chosen. The view opens on BrandDto.Silver with the five rule
 * rows filled in, and the aug, sept and oct images then act as three example buttons. Each tap
 * records two analytics events, applies its rank and calls alignRankIcons to move the rank marker
 * under a matching step icon. All view access goes through binding, so every method here needs
 * onCreateView to have run first.
 */
package com.valvilio.shopping.appsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.valvilio.shopping.R
import com.valvilio.shopping.common.GMUtilsK
import com.valvilio.shopping.databinding.FragmentMemberRankIntroBinding
import analytics.Analytics
import analytics.AnalyticsTracker

class MemberRankIntroFragment : Fragment() {

    /**
     * The click handlers are private extensions on the fragment declared in the companion, so
     * onViewCreated can call them with the fragment as the implicit receiver.
     */
    companion object MemberRankIntroCompanion {
        fun newInstance() = MemberRankIntroFragment()

        /**
         * Example one pairs Silver with step_icon_1, the same rank the screen starts with.
         */
        private fun MemberRankIntroFragment.onRankExampleOneClick(view: View) {
            Analytics.setTrackEvent("member_rank", mapOf(Analytics.eventParam("rank_example_1")))
            AnalyticsTracker.trackEvent(AnalyticsTracker.Event.VALUE_PROGRAM_EXAMPLE_ONE_BUTTON)
            applyRank(BrandDto.Silver)
            alignRankIcons(R.id.step_icon_1)
        }

        /**
         * Example two pairs Bronze with badge_extra_icon.
         */
        private fun MemberRankIntroFragment.onRankExampleTwoClick(view: View) {
            Analytics.setTrackEvent("member_rank", mapOf(Analytics.eventParam("rank_example_2")))
            AnalyticsTracker.trackEvent(AnalyticsTracker.Event.VALUE_PROGRAM_EXAMPLE_SECOND_BUTTON)
            applyRank(BrandDto.Bronze)
            alignRankIcons(R.id.badge_extra_icon)
        }

        /**
         * Example three pairs Gold with step_icon_5.
         */
        private fun MemberRankIntroFragment.onRankExampleThreeClick(view: View) {
            Analytics.setTrackEvent("member_rank", mapOf(Analytics.eventParam("rank_example_3")))
            AnalyticsTracker.trackEvent(AnalyticsTracker.Event.VALUE_PROGRAM_EXAMPLE_THIRD_BUTTON)
            applyRank(BrandDto.Gold)
            alignRankIcons(R.id.step_icon_5)
        }
    }

    /**
     * Set in onCreateView, and reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMemberRankIntroBinding

    /**
     * Passing a null theme loads the drawable without resolving it against the fragment's theme.
     */
    private fun ImageView.setDrawable(@DrawableRes ids: Int) {
        setImageDrawable(resources.getDrawable(ids, null))
    }

    // Column 1 shows the purchase count, column 3 the points received.
    private fun setRuleCondition(rankRow: TableRow, purchaseTimes: Int, receivedPoints: Int) {
        // The row's children at indexes 1 and 3 must be TextViews or the casts throw, and each
        // string resource is used as a format pattern for its count.
        var textView = rankRow.getChildAt(1) as TextView
        textView.text = getString(R.string.order_pay_times).format(purchaseTimes)
        textView = rankRow.getChildAt(3) as TextView
        textView.text = getString(R.string.received_points).format(receivedPoints)
    }

    // Centers the rank marker horizontally on the given view.
    fun alignRankIcons(alignWith: Int) {
        ConstraintSet().apply {
            // Cloning first keeps every other constraint of the layout, so applyTo only changes
            // the marker's start and end links.
            clone(binding.constraintLayout)
            connect(R.id.rank_icon_left, ConstraintSet.START, alignWith, ConstraintSet.START, 0)
            connect(R.id.rank_icon_left, ConstraintSet.END, alignWith, ConstraintSet.END, 0)
        }.applyTo(binding.constraintLayout)
    }

    /**
     * Fixed thresholds per row: for example the Gold row gets 3 purchases and 30 points, Platinum
     * 6 and 150, and General 0 and 0.
     */
    fun populateRuleConditions() {
        setRuleCondition(binding.rankRuleGeneral,0,0)
        setRuleCondition(binding.rankRuleBronze,1,1)
        setRuleCondition(binding.rankRuleSilver,1,15)
        setRuleCondition(binding.rankRuleGold,3,30)
        setRuleCondition(binding.rankRulePlatinum,6,150)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_rank_intro,
                container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts on Silver without calling alignRankIcons, so the marker keeps its position from
        // the layout until an example is tapped.
        applyRank(BrandDto.Silver)
        populateRuleConditions()
        binding.rankTitleText.text = GMUtilsK.parseHtml(getString(R.string.section_ranksystem_body_header))

        // aug, sept and oct serve both as rank-dependent images in applyRank and as the three
        // example buttons.
        binding.aug.setOnClickListener { onRankExampleOneClick(it) }
        binding.sept.setOnClickListener { onRankExampleTwoClick(it) }
        binding.oct.setOnClickListener { onRankExampleThreeClick(it) }
    }

    fun applyRank(rank: BrandDto) {
        // Each rank supplies every drawable and label set here, so switching ranks replaces all of
        // them, not only what differs.
        binding.feb.setDrawable(rank.febIcon)
        binding.march.setDrawable(rank.marchIcon)
        binding.aug.setDrawable(rank.augIcon)
        binding.sept.setDrawable(rank.septIcon)
        binding.oct.setDrawable(rank.octIcon)
        binding.person.setDrawable(rank.personIcon)
        binding.stepLabelText4.setText(rank.previousRank)
        binding.previousRankImg.setDrawable(rank.previousRankIcon)
        binding.stepLabelText1.setText(rank.nextRank)
        binding.nextRankImg.setDrawable(rank.nextRankIcon)
        // The description is a string resource parsed as HTML, the same way as the title.
        binding.rankSubtitleText.text = GMUtilsK.parseHtml(getString(rank.description))
    }
}
