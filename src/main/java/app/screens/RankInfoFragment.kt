/*
 * Shows a static explanation of the member rank system. onCreateView inflates the layout into
 * binding, and onViewCreated fills it, so binding must be set before any other method runs. The
 * screen opens on the Silver rank, writes order-count and point thresholds into five table rows,
 * and renders HTML strings as styled text. Three month icons get click listeners that each hold
 * this fragment.
 */
package app.screens

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.bookmark2.AppHelper
import app.databinding.ConstraintRowBinding
import com.valvilio.shopping.R
import com.valvilio.shopping.appsettings.MemberRank

internal class RankInfoFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ConstraintRowBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate<ConstraintRowBinding>(inflater, R.layout.fragment_rank_info, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Silver is shown until something else calls showRank; every call overwrites all icons and
        // texts.
        showRank(MemberRank.Silver)
        // Arguments are order count, then point threshold; for example, the Gold row reads 3
        // orders and 30 points.
        setRankRow(binding.rankRuleGeneral, 0, 0)
        setRankRow(binding.rankRuleBronze, 1, 1)
        setRankRow(binding.rankRuleSilver, 1, 15)
        setRankRow(binding.rankRuleGold, 3, 30)
        setRankRow(binding.rankRulePlatinum, 6, 150)
        val string = getString(R.string.section_ranksystem_body_header)
        AppHelper.javaClass
        // FROM_HTML_MODE_COMPACT keeps the separation between HTML blocks when the string is turned
        // into styled text.
        val spanned = Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT)
        binding.title.setText(spanned)

        binding.aug.setOnClickListener(RankExampleOneClickListener(this))
        binding.sept.setOnClickListener(RankExampleTwoClickListener(this))
        binding.oct.setOnClickListener(RankExampleThreeClickListener(this))
    }

    /**
     * Moves the start and end constraints of the rank marker onto the same sides of the
     * view with id position.
     */
    fun setGuidelinePosition(position: Int) {
        val set = ConstraintSet()
        val view: ConstraintLayout = binding.constraintLayout

        set.clone(view)
        // Both sides are tied to the same view so the marker lines up with it, and cloning first
        // keeps every other constraint of the layout.
        set.connect(R.id.rank_icon_left, ConstraintSet.START, position, ConstraintSet.START)
        set.connect(R.id.rank_icon_left, ConstraintSet.END, position, ConstraintSet.END)
        set.applyTo(view)
    }

    /**
     * Child indices 1 and 3 must be TextViews in each row, or the cast throws. rankNumber fills
     * order_pay_times and threshold fills received_points, e.g. (6, 150) for the platinum row.
     */
    fun setRankRow(row: TableRow, rankNumber: Int, threshold: Int) {
        (row.getChildAt(1) as TextView).setText(String.format(getString(R.string.order_pay_times), rankNumber))
        (row.getChildAt(3) as TextView).setText(String.format(getString(R.string.received_points), threshold))
    }

    /**
     * Every image and text comes from the rank's resource ids, so nothing from a previously shown
     * rank remains.
     */
    fun showRank(rank: MemberRank) {

        setDrawableRes(binding.feb, rank.febIcon)
        setDrawableRes(binding.march, rank.marchIcon)
        setDrawableRes(binding.aug, rank.augIcon)
        setDrawableRes(binding.sept, rank.septIcon)
        setDrawableRes(binding.oct, rank.octIcon)
        setDrawableRes(binding.person, rank.personIcon)
        binding.labelText.setText(rank.previousRank)
        setDrawableRes(binding.previousRankImg, rank.previousRankIcon)
        binding.valueText.setText(rank.nextRank)
        setDrawableRes(binding.nextRankImg, rank.nextRankIcon)
        val string = getString(rank.description)
        AppHelper.javaClass
        val spanned = Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT)
        binding.subtitle.setText(spanned)
    }

    companion object {
        /**
         * Loads the drawable through the view's resources with a null theme, so theme attributes
         * in the drawable are not resolved.
         */
        @JvmStatic
        fun setDrawableRes(view: ImageView, drawableRes: Int) {

            view.setImageDrawable(view.resources.getDrawable(drawableRes, null))
        }
    }
}
