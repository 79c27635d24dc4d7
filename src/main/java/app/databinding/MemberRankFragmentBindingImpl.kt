/*
 * Binds a RankViewModel's LiveData values to the views of a member-rank screen, and uses a set of
 * dirty bits so that only what changed is redrawn. Each LiveData is registered in a numbered slot,
 * and a change in that slot marks one bit through onFieldChange. bindItem and invalidateAll mark
 * the two high bits, and those bits make every group refresh. executeBindings takes the flags and
 * clears them under the lock, reads and re-registers each dirty LiveData, and then writes text,
 * colors, drawables, visibility and percent bars in groups keyed by the same masks. Some views
 * combine several slots: the rank description depends on the empty flag, the current rank and the
 * target rank together.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.memberrank.RankLabelBinder
import app.memberrank.RankViewModel
import app.memberrank.currentRank
import app.memberrank.getActivityFrequency
import app.memberrank.getShopScore
import com.valvilio.shopping.appsettings.memberrank.MemberRank
import bindingadapters.ViewBindingAdapters
import app.bookmark2.DateHelper as DateFormatter
import com.valvilio.shopping.widget.CustomPercentBar
import com.valvilio.shopping.widget.CustomPercentBarData as PercentBarData
import java.util.Calendar
import java.util.Date
import com.valvilio.shopping.R

/**
 * Concrete binding. Every view it writes is a property of MemberRankFragmentBinding, and the bound
 * view model is held in mItem.
 */
class MemberRankFragmentBindingImpl : MemberRankFragmentBinding {
    /**
     * Bits 0x1 to 0x8000 belong to LiveData slots 0 to 15. 0x10000 means a new item and 0x20000
     * means a full invalidate. 0x40000 and 0x80000 are only set on the local copy during
     * executeBindings. Access the field only inside synchronized(this).
     */
    @JvmField
    var dirtyFlags = 0L

    /**
     * Passes every view reference up to the generated base class unchanged.
     */
    constructor(component: DataBindingComponent?,
                icon: View, arrow: ImageView,
                label: TextView,
                caption: TextView,
                shipping: View,
                deliveryDate: View,
                status: TextView,
                badge: ImageView,
                flag: ImageView,
                thumbnail: ImageView,
                stock: TextView,
                reviewCount: TextView,
                divider: View,
                points: TextView,
                overlay: ImageView,
                rank: TextView,
                progressBar: CustomPercentBar,
                note: TextView,
                footer: TextView,
                discount: TextView,
                satisfactionBar: CustomPercentBar,
                priceGroup: View,
                price: TextView,
                extra: Group,
                title: TextView,
                ratingGroup: Group,
                subtitle: TextView,
                tax: TextView,
                errorHint: TextView,
                footnote: TextView,
                cta: TextView
    ) : super(component, icon, arrow, label, caption, shipping, deliveryDate, status, badge, flag, thumbnail, stock, reviewCount, divider, points, overlay, rank, progressBar, note, footer, discount, satisfactionBar, priceGroup, price, extra, title, ratingGroup, subtitle, tax, errorHint, footnote, cta)

    /**
     * The views come from the layout's binding_1 to binding_25 tags and the ids in sViewsWithIds;
     * the root view is the first argument.
     */
    constructor(component: DataBindingComponent?, root: View) :
        this(component, ViewDataBinding.mapBindings(component, root, 40, null, sViewsWithIds))

    /**
     * Casts each slot of the mapped bindings array to the view type the superclass expects. The
     * index order is not sequential, so when the layout changes, each cast must match its slot.
     */
    private constructor(component: DataBindingComponent?, bindings: Array<Any?>) : this(component,
        bindings[0] as View, bindings[1] as ImageView, bindings[2] as TextView, bindings[5] as TextView, bindings[3] as View, bindings[27] as View,
        bindings[7] as TextView, bindings[4] as ImageView, bindings[6] as ImageView, bindings[22] as ImageView, bindings[28] as TextView,
        bindings[29] as TextView, bindings[33] as View, bindings[8] as TextView, bindings[24] as ImageView, bindings[9] as TextView,
        bindings[12] as CustomPercentBar, bindings[10] as TextView, bindings[11] as TextView, bindings[13] as TextView,
        bindings[17] as CustomPercentBar, bindings[31] as View, bindings[14] as TextView, bindings[15] as Group, bindings[16] as TextView,
        bindings[20] as Group, bindings[18] as TextView, bindings[19] as TextView, bindings[21] as TextView, bindings[23] as TextView,
        bindings[25] as TextView) {
        // Tags the root with this binding, then invalidates so that the first executeBindings
        // writes every view, including the date text that only the full-invalidate bit triggers.
        setRootTag(root)
        invalidateAll()
    }

    /**
     * True while any dirty bit, from a slot, a new item or an invalidate, is still waiting for
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the flags with the full-invalidate bit alone. Every group mask in
            // executeBindings includes 0x20000, so the next pass rewrites all views.
            dirtyFlags = 0x20000L
        }
        requestRebind()
    }

    /**
     * Called when a registered LiveData slot changes. For example, slot 3 sets 0x8, which the
     * 0x30008 mask picks up to re-read isEmpty and reset the horizontal biases.
     */
    public override fun onFieldChange(id: Int, ref: Any?, fieldId: Int): Boolean {
        // each registered LiveData slot owns one dirty bit
        val flag = when (id) {
            0 -> 0x1L
            1 -> 0x2L
            2 -> 0x4L
            3 -> 0x8L
            4 -> 0x10L
            5 -> 0x20L
            6 -> 0x40L
            7 -> 0x80L
            8 -> 0x100L
            9 -> 0x200L
            10 -> 0x400L
            11 -> 0x800L
            12 -> 0x1000L
            13 -> 0x2000L
            14 -> 0x4000L
            15 -> 0x8000L
            else -> return false
        }
        // Only a fieldId of 0 marks the slot dirty. Any other value returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or flag
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Variable id 32 is the only one accepted and routes to bindItem. Any other id returns
        // false without storing anything.
        if (32 == variableId) {
            bindItem(variable as RankViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun bindItem(rankViewModel: RankViewModel?) {
        this.mItem = rankViewModel
        synchronized(this) {
            // 0x10000 appears in every group mask, so a new view model re-reads and re-registers
            // all of its LiveData on the next pass.
            dirtyFlags = dirtyFlags or 0x10000L
        }
        // Notifies listeners under the same id 32 that setVariable accepts, then schedules the
        // rebind.
        notifyPropertyChanged(32)
        super.requestRebind()
    }

    public override fun executeBindings() {
        // Copies the flags to a local and clears the field under the lock. A change that arrives
        // during this pass sets a fresh bit for the next pass instead of being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = mItem
        // Covers bits 0 to 17. Each read block below also requires its own slot bit or one of the
        // item and invalidate bits (0x30000).
        val anyDirty = (dirtyFlags and 0x3ffffL) != 0L

        var isEnabledValue: Boolean? = null
        if (anyDirty && (dirtyFlags and 0x30001L) != 0L) {
            val isEnabled = viewModel?.isEnabled
            // Re-registering keeps slot 0 observing the current isEnabled, and registering null
            // clears the slot when there is no view model.
            updateLiveDataRegistration(0, isEnabled)
            isEnabledValue = isEnabled?.value
        }

        var isErrorValue = false
        var limit = 0
        if (anyDirty && (dirtyFlags and 0x30002L) != 0L) {
            val isError = viewModel?.isError
            if (viewModel != null) {
                // activity is read together with isError because ratingLabel shows either the
                // error message or this number.
                limit = viewModel.activity
            }
            updateLiveDataRegistration(1, isError)
            isErrorValue = ViewDataBinding.safeUnbox(isError?.value)
        }

        var navigateEventValue: PercentBarData? = null
        if (anyDirty && (dirtyFlags and 0x30004L) != 0L) {
            val navigateEvent = viewModel?.navigateEvent
            updateLiveDataRegistration(2, navigateEvent)
            navigateEventValue = navigateEvent?.value
        }

        var isEmptyValue = false
        if (anyDirty && (dirtyFlags and 0x30008L) != 0L) {
            val isEmpty = viewModel?.isEmpty
            updateLiveDataRegistration(3, isEmpty)
            isEmptyValue = ViewDataBinding.safeUnbox(isEmpty?.value)
        }

        var titleTextValue: String? = null
        if (anyDirty && (dirtyFlags and 0x30010L) != 0L) {
            val titleText = viewModel?.titleText
            updateLiveDataRegistration(4, titleText)
            titleTextValue = titleText?.value
        }

        // The rank description needs slots 5, 6 and 12 together, so a change in any one of them
        // re-reads all three.
        val rankDirty = anyDirty && (dirtyFlags and 0x31060L) != 0L
        val isEmpty = if (rankDirty) viewModel?.isEmpty else null
        // pendingImages holds the view model's currentRank LiveData and currentImages holds
        // targetRank. The blocks further down read both by these names.
        val pendingImages = if (rankDirty) viewModel?.currentRank else null
        val currentImages = if (rankDirty) viewModel?.targetRank else null
        var isEmptyBoxed: Boolean? = null
        if (rankDirty) {
            updateLiveDataRegistration(5, isEmpty)
            updateLiveDataRegistration(6, pendingImages)
            updateLiveDataRegistration(12, currentImages)
            // The boxed empty value is only taken when slot 5 or the item or invalidate bit is
            // set, and then it drives productImage visibility.
            if ((dirtyFlags and 0x30020L) != 0L && isEmpty != null) {
                isEmptyBoxed = isEmpty.value
            }
        }

        val rules = if (anyDirty && (dirtyFlags and 0x31040L) != 0L && viewModel != null) viewModel.rules else null

        var threshold = 0.0f
        var isLoadingValue = false
        var isNotLoading = false
        if (anyDirty && (dirtyFlags and 0x30100L) != 0L) {
            val isLoading = viewModel?.isLoading
            if (viewModel != null) {
                // score is read as a float and later shown through toInt, which truncates: 12.9 is
                // displayed as 12.
                threshold = viewModel.score
            }
            updateLiveDataRegistration(8, isLoading)
            isLoadingValue = ViewDataBinding.safeUnbox(isLoading?.value)
            isNotLoading = !isLoadingValue
        }

        var countLabelValue: String? = null
        if (anyDirty && (dirtyFlags and 0x30080L) != 0L) {
            val countLabel = viewModel?.countLabel
            updateLiveDataRegistration(7, countLabel)
            countLabelValue = countLabel?.value
        }

        var isNotError = false
        if (anyDirty && (dirtyFlags and 0x30200L) != 0L) {
            val isError = viewModel?.isError
            updateLiveDataRegistration(9, isError)
            // Slot 9 registers the same isError property as slot 1, but here it is used inverted
            // to show shippingGroup.
            isNotError = !ViewDataBinding.safeUnbox(isError?.value)
        }

        var subtitleTextValue: String? = null
        var hasSubtitle = false
        if (anyDirty && (dirtyFlags and 0x30400L) != 0L) {
            val subtitleText = viewModel?.subtitleText
            updateLiveDataRegistration(10, subtitleText)
            subtitleTextValue = subtitleText?.value
            // A null subtitle hides both checkableLabel and expandableValue further down.
            hasSubtitle = subtitleTextValue != null
        }

        var isRefreshingValue: Boolean? = null
        if (anyDirty && (dirtyFlags and 0x30800L) != 0L) {
            val isRefreshing = viewModel?.isRefreshing
            updateLiveDataRegistration(11, isRefreshing)
            isRefreshingValue = isRefreshing?.value
        }

        var dialogEventValue: PercentBarData? = null
        if (anyDirty && (dirtyFlags and 0x32000L) != 0L) {
            val dialogEvent = viewModel?.dialogEvent
            updateLiveDataRegistration(13, dialogEvent)
            dialogEventValue = dialogEvent?.value
        }

        var refreshingValue: Boolean? = null
        var isRefreshingNow = false
        // Slot 14 registers isRefreshing again, separately from slot 11. Its mask also includes
        // slot 15 (0x8000), so a change in isEnabled re-enters here and recomputes the derived
        // bit.
        if (anyDirty && (dirtyFlags and 0x3c000L) != 0L) {
            val isRefreshing = viewModel?.isRefreshing
            updateLiveDataRegistration(14, isRefreshing)
            refreshingValue = isRefreshing?.value
            isRefreshingNow = ViewDataBinding.safeUnbox(refreshingValue)
            // 0x40000 asks for the isEnabled fallback below
            dirtyFlags = dirtyFlags or if (isRefreshingNow) 0x80000L else 0x40000L
        }

        var shippingVisible = false
        // Runs only when refreshing is false. For example, refreshing false and isEnabled true
        // sets 0x40000, reads true here, and the divider is shown. When refreshing is true, slot
        // 15 is not re-registered in this pass.
        if ((dirtyFlags and 0x40000L) != 0L) {
            val isEnabled = viewModel?.isEnabled
            updateLiveDataRegistration(15, isEnabled)
            shippingVisible = ViewDataBinding.safeUnbox(isEnabled?.value)
        }
        // The combined result is refreshing or isEnabled, so the divider stays shown while
        // refreshing regardless of isEnabled.
        if ((dirtyFlags and 0x3c000L) != 0L) {
            if (isRefreshingNow) {
                shippingVisible = true
            }
        } else {
            shippingVisible = false
        }

        if ((dirtyFlags and 0x30020L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(productImage, isEmptyBoxed)
        }
        // Runs only on a full invalidate, so the text is not refreshed when the item changes. A
        // month with 30 days shows its "yyyy/MM" text followed by "/30".
        if ((dirtyFlags and 0x20000L) != 0L) {
            // current month followed by its last day
            val date = Date(System.currentTimeMillis())
            val month = DateFormatter.format(date, "yyyy/MM")
            productTitle.text = (month ?: "") + "/" + Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        if ((dirtyFlags and 0x30008L) != 0L) {
            RankLabelBinder.setHorizontalBias(ratingValue, isEmptyValue)
            RankLabelBinder.setHorizontalBias(expandableValue, isEmptyValue)
        }
        if ((dirtyFlags and 0x3c000L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(divider, shippingVisible)
        }
        // The current rank's style goes to salePriceValue and its medal drawable goes to
        // thumbnail.
        if ((dirtyFlags and 0x30040L) != 0L) {
            RankLabelBinder.applyRankStyle(salePriceValue, pendingImages!!)
            thumbnail.setImageDrawable(thumbnail.context.getDrawable(pendingImages.currentRank().medal))
        }
        if ((dirtyFlags and 0x30800L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(ratingIcon, isRefreshingValue)
        }
        if ((dirtyFlags and 0x30001L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(extraIcon, isEnabledValue)
            ViewBindingAdapters.setVisibleOrGone(giftText, isEnabledValue)
        }
        if ((dirtyFlags and 0x31000L) != 0L) {
            // The target rank's text resource and medal go to salePriceLabel and shippingIcon.
            salePriceLabel.text = salePriceLabel.context.getText(currentImages!!.currentRank().text)
            shippingIcon.setImageDrawable(shippingIcon.context.getDrawable(currentImages.currentRank().medal))
        }
        if ((dirtyFlags and 0x31040L) != 0L) {
            val showingRank = currentImages!!
            val currentRank = pendingImages!!
            val rankRules = rules!!
            // Score and activity requirements come from the target rank and the rules, but both
            // texts take the current rank's color.
            title.text = getShopScore(showingRank.currentRank(), rankRules).toString()
            title.setTextColor(title.context.getColor(currentRank.currentRank().color))
            extraValue.text = getActivityFrequency(showingRank.currentRank(), rankRules).toString()
            extraValue.setTextColor(extraValue.context.getColor(currentRank.currentRank().color))
        }
        if ((dirtyFlags and 0x30004L) != 0L) {
            // an empty bar when nothing is set
            satisfactionBar.setPercent(navigateEventValue ?: PercentBarData(0, R.color.rank_color_general, R.color.rank_background_general))
        }
        // While loading, the congratulation string replaces the score text and originalPriceGroup
        // is hidden. Otherwise the truncated score is formatted into the score string.
        if ((dirtyFlags and 0x30100L) != 0L) {
            val context = pointsValue.context
            pointsValue.text = if (isLoadingValue) {
                context.getString(R.string.member_congratulation)
            } else {
                String.format(context.getString(R.string.member_shop_score_number), threshold.toInt())
            }
            ViewBindingAdapters.setVisibleOrGone(originalPriceGroup, isNotLoading)
        }
        if ((dirtyFlags and 0x30002L) != 0L) {
            val context = ratingLabel.context
            // If the error flag is set, the activity congratulation is shown. Otherwise limit is
            // formatted into the frequency text, so activity 3 is shown as 3.
            ratingLabel.text = if (isErrorValue) {
                context.getString(R.string.member_activity_congratulation)
            } else {
                String.format(context.getString(R.string.member_avtivity_frequency_number), limit)
            }
        }
        if ((dirtyFlags and 0x32000L) != 0L) {
            // Same zero-percent fallback as the first bar, driven by slot 13.
            satisfactionBar2.setPercent(dialogEventValue ?: PercentBarData(0, R.color.rank_color_general, R.color.rank_background_general))
        }
        if ((dirtyFlags and 0x30080L) != 0L) {
            title2.text = countLabelValue.toString()
        }
        if ((dirtyFlags and 0x30010L) != 0L) {
            originalPrice.text = titleTextValue.toString()
        }
        if ((dirtyFlags and 0x30200L) != 0L) {
            ViewBindingAdapters.setVisibleOrGone(shippingGroup, isNotError)
        }
        if ((dirtyFlags and 0x34000L) != 0L) {
            // Visibility follows the slot 14 refreshing value directly, and a null value is passed
            // through as it is.
            ViewBindingAdapters.setVisibleOrGone(shippingValue, refreshingValue)
        }
        if ((dirtyFlags and 0x30400L) != 0L) {
            // Sets the subtitle text and shows or hides the label and expandableValue together,
            // based on whether it is non-null.
            TextViewBindingAdapter.setText(checkableLabel, subtitleTextValue)
            ViewBindingAdapters.setVisibleOrGone(checkableLabel, hasSubtitle)
            ViewBindingAdapters.setVisibleOrGone(expandableValue, hasSubtitle)
        }
        // Picks the description text in priority order and returns at the first match, which also
        // ends executeBindings because this is the last group.
        if ((dirtyFlags and 0x31060L) != 0L) {
            val view = description
            val currentRank = pendingImages!!
            val showingRank = currentImages!!
            val completeMedal = isEmpty!!
            val context = view.context
            // Compares positions as given by the ordinal of currentRank() for both LiveData. Equal
            // or lower target positions count as not above.
            val showingNotAbove = showingRank.currentRank().ordinal <= currentRank.currentRank().ordinal
            // A current rank of PLATINUM always gets the level congratulation before any other
            // check.
            if (currentRank.value == MemberRank.PLATINUM) {
                view.text = context.getString(R.string.member_level_congratulation)
                return
            }
            // A true isEmpty with different current and target rank values joins the reached
            // string and the next-target string.
            if (completeMedal.value == true && showingRank.value != currentRank.value) {
                view.text = String.format("%s%s", context.getString(R.string.member_has_reached), context.getString(R.string.member_next_target))
                return
            }
            // Otherwise the next-target string is shown only when the target's ordinal is above
            // the current one. Every other case falls through to the congratulation.
            if (showingRank != currentRank && !showingNotAbove) {
                view.text = context.getString(R.string.member_next_target)
                return
            }
            view.text = context.getString(R.string.member_level_congratulation)
        }
    }

    companion object {
        /**
         * Maps view ids that have no binding expressions to slots 26 to 39 of the 40-entry array
         * that mapBindings fills in the root constructor.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(2131296930, 26)
            put(2131296932, 27)
            put(2131296561, 28)
            put(2131296931, 29)
            put(2131296929, 30)
            put(2131297178, 31)
            put(2131296928, 32)
            put(2131296426, 33)
            put(2131297089, 34)
            put(2131297339, 35)
            put(2131297087, 36)
            put(2131296488, 37)
            put(2131297342, 38)
            put(2131297167, 39)
        }
    }
}
