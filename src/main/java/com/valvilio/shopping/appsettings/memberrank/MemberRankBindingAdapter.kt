/*
 * Provides data binding adapters that render the member rank screen. They take LiveData ranks, a
 * list of RankRule and progress values, and set requirement numbers, rank labels and medals, the
 * upgrade wording, progress texts and bars, an account date and a horizontal bias. Each LiveData
 * is read once at bind time, mostly through currentOrGeneral, so a null rank renders as GENERAL.
 * Requirement numbers come from the helpers in MemberRankUtilKt and read as 0 for a rank missing
 * from rankRules.
 */
package com.valvilio.shopping.appsettings.memberrank

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import com.valvilio.shopping.R
import com.valvilio.shopping.widget.CustomPercentBar
import com.valvilio.shopping.widget.CustomPercentBarData
import jp.co.valvilio.api.globalmall.model.member.RankRule

internal object MemberRankBindingAdapter {
    /**
     * The text is the shop score needed by the rank being shown, and the color is that of the
     * member's current rank. Because requireAll is true, the layout must set all three attributes
     * or this adapter is not applied.
     */
    @BindingAdapter("upgradePoint", "currentMemberRank", "rankRules", requireAll = true)
    @JvmStatic
    fun setUpgradePoint(
        textView: TextView,
        showingMemberRank: LiveData<MemberRank>,
        currentMemberRank: LiveData<MemberRank>,
        rankRules: List<RankRule>,
    ) {
        // A rank with no matching RankRule shows 0 here, because rulesFor then returns zero-valued
        // fallback rules.
        textView.text =
            getShopScoreRequirement(showingMemberRank.currentOrGeneral(), rankRules).toString()
        textView.setTextColor(
            textView.context.getColor(
                currentMemberRank.currentOrGeneral().color
            )
        )
    }

    /**
     * Same as setUpgradePoint but reads the ACTIVITY_FREQUENCY requirement. The text follows the
     * showing rank and the color follows the current rank.
     */
    @BindingAdapter(
        "upgradePurchaseTime",
        "currentMemberRank",
        "rankRules",
        requireAll = true
    )
    @JvmStatic
    fun setUpgradePurchaseTime(
        textView: TextView,
        showingMemberRank: LiveData<MemberRank>,
        currentMemberRank: LiveData<MemberRank>,
        rankRules: List<RankRule>,
    ) {
        textView.text =
            getActivityFrequencyRequirement(showingMemberRank.currentOrGeneral(), rankRules).toString()
        textView.setTextColor(
            textView.context.getColor(
                currentMemberRank.currentOrGeneral().color
            )
        )
    }

    /**
     * Both the label and the color come from the current rank. A null value gives the GENERAL
     * label in the GENERAL color.
     */
    @BindingAdapter(
        "setCurrentMemberRankText",
    )
    @JvmStatic
    fun setCurrentMemberRankText(
        textView: TextView,
        currentMemberRank: LiveData<MemberRank>,
    ) {
        val context = textView.context
        textView.text = context.getString(
            currentMemberRank.currentOrGeneral().text
        )
        textView.setTextColor(
            context.getColor(currentMemberRank.currentOrGeneral().color)
        )
    }

    /**
     * Uses getText rather than getString, so any styling in the rank string is kept here but not
     * in setCurrentMemberRankText.
     */
    @BindingAdapter("showingMemberRankText")
    @JvmStatic
    fun setShowingMemberRankText(
        textView: TextView,
        showingMemberRank: LiveData<MemberRank>,
    ) {
        textView.text = textView.context.getText(showingMemberRank.currentOrGeneral().text)
    }

    /**
     * Shows the medal of the current rank. A null value shows the GENERAL medal.
     */
    @BindingAdapter("setCurrentMemberRankMedal")
    @JvmStatic
    fun setCurrentMemberRankMedal(
        imageView: ImageView,
        currentMemberRank: LiveData<MemberRank>,
    ) {
        imageView.setImageDrawable(
            imageView.context.getDrawable(
                currentMemberRank.currentOrGeneral().medal
            )
        )
    }

    /**
     * Uses the same lookup as setCurrentMemberRankMedal, but for the rank the user is viewing.
     */
    @BindingAdapter("showingMemberRankMedal")
    @JvmStatic
    fun setNextShowingMemberRankMedal(
        imageView: ImageView,
        showingMemberRank: LiveData<MemberRank>,
    ) {
        imageView.setImageDrawable(
            imageView.context.getDrawable(
                showingMemberRank.currentOrGeneral().medal
            )
        )
    }

    /**
     * Chooses one of three wordings, checking in this order: a current rank of PLATINUM gives
     * congratulation text; a shown complete medal on a different rank gives the joined
     * reached-plus-next text; otherwise the outcome depends on rank order.
     */
    @BindingAdapter("currentMemberRank", "showingMemberRank", "isShowCompleteMedal", requireAll = true)
    @JvmStatic
    fun setUpgradeToWording(
        view: TextView,
        currentMemberRank: LiveData<MemberRank>,
        showingMemberRank: LiveData<MemberRank>,
        isShowCompleteMedal: LiveData<Boolean>
    ) {
        val context = view.context
        // Enum comparison uses ordinals. For example, current GOLD (3) viewing SILVER (2) gives
        // true, meaning the viewed rank is already reached.
        val isNeedShowPreviousRank = showingMemberRank.currentOrGeneral() <= currentMemberRank.currentOrGeneral()
        // Reads .value rather than currentOrGeneral, so a null current rank never counts as
        // PLATINUM.
        if (currentMemberRank.value == MemberRank.PLATINUM) {
            view.text = context.getString(R.string.member_level_congratulation)
        } else {
            // Both strings are joined by "%s%s" with nothing between them.
            if (isShowCompleteMedal.value == true && showingMemberRank.value != currentMemberRank.value) {
                val wording = String.format(
                    "%s%s", context.getString(R.string.member_has_reached),
                    context.getString(R.string.member_next_target)
                )
                view.text = wording
            } else {
                // Rank order is handled by isNeedShowPreviousRank.
                if (showingMemberRank.value == currentMemberRank.value || isNeedShowPreviousRank) {
                    view.text = context.getString(R.string.member_level_congratulation)
                } else {
                    view.text = context.getString(R.string.member_next_target)
                }
            }
        }
    }

    /**
     * Once complete, shows the congratulation string. Otherwise the count is formatted into
     * member_avtivity_frequency_number using the default locale.
     */
    @BindingAdapter("totalNumberOfTimes", "isComplete", requireAll = true)
    @JvmStatic
    fun setAlreadyPurchaseTime(
        view: TextView,
        totalNumberOfTimes: Int,
        isComplete: Boolean,
    ) {
        val context = view.context
        val wording: String
        if (isComplete) {
            wording = context.getString(R.string.member_activity_congratulation)
        } else {
            wording =
                String.format(context.getString(R.string.member_avtivity_frequency_number), totalNumberOfTimes)
        }
        view.text = wording
    }

    /**
     * Once complete, shows the congratulation string. Otherwise the score is formatted into
     * member_shop_score_number.
     */
    @BindingAdapter("scoreScore", "isComplete", requireAll = true)
    @JvmStatic
    fun setAlreadyEarnedPoints(
        view: TextView,
        scoreScore: Float,
        isComplete: Boolean,
    ) {
        val context = view.context
        val wording: String
        if (isComplete) {
            wording = context.getString(R.string.member_congratulation)
        } else {
            // toInt truncates toward zero, so a score of 12.9 is shown as 12.
            wording =
                String.format(context.getString(R.string.member_shop_score_number), scoreScore.toInt())
        }
        view.text = wording
    }

    @BindingAdapter("purchaseTimePercentBarData")
    @JvmStatic
    fun setPurchaseTimePercent(
        view: CustomPercentBar,
        purchaseTimePercentBarData: CustomPercentBarData?,
    ) {
        // A null bar data value draws a bar built from 0 and the GENERAL rank's color and
        // background color.
        view.setPercent(
            purchaseTimePercentBarData ?:
            CustomPercentBarData(0, MemberRank.GENERAL.color, MemberRank.GENERAL.backgroundColor)
        )
    }

    @BindingAdapter("pointPercentBarData")
    @JvmStatic
    fun setPointPercent(
        view: CustomPercentBar,
        pointPercentBarData: CustomPercentBarData?,
    ) {
        // Uses the same null fallback as setPurchaseTimePercent.
        view.setPercent(
            pointPercentBarData
                ?: CustomPercentBarData(0, MemberRank.GENERAL.color, MemberRank.GENERAL.backgroundColor)
        )
    }

    @BindingAdapter("stillNeedPurchaseTime")
    @JvmStatic
    fun setStillNeedPurchaseTime(view: TextView, stillNeedPurchaseTime: String?) {
        // Calling toString on a null String? yields the text "null", so a missing value is
        // displayed literally.
        view.text = stillNeedPurchaseTime.toString()
    }

    @BindingAdapter("stillNeedPoint")
    @JvmStatic
    fun setStillNeedPoint(view: TextView, stillNeedPoint: String?) {
        // A null value is displayed as the text "null", as in setStillNeedPurchaseTime.
        view.text = stillNeedPoint.toString()
    }

    /**
     * The bound value is ignored and only causes the call. The text is the current year and month
     * followed by the month's last day.
     */
    @BindingAdapter("accountDay")
    @JvmStatic
    fun setAccountDay(view: TextView, dummy: Any?) {
        view.text = getAccountDay()
    }

    /**
     * Adjusts the view's horizontal bias inside its parent: 0 moves it fully to the start side
     * when complete, and 0.5 centers it otherwise.
     */
    @BindingAdapter("setHorizontalBias")
    @JvmStatic
    fun setHorizontalBias(view: TextView, isComplete: Boolean) {
        // A view whose direct parent is not a ConstraintLayout is left unchanged.
        val parent = (view.parent as? ConstraintLayout) ?: return
        with(ConstraintSet()) {
            // Cloning the parent first keeps every other constraint, because applyTo writes the
            // whole set back to the layout.
            clone(parent)
            if (isComplete) {
                setHorizontalBias(view.id, 0f)
            } else {
                setHorizontalBias(view.id, 0.5f)
            }
            applyTo(parent)
        }
    }
}
