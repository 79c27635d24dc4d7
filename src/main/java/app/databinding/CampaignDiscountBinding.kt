/*
 * Fills a flexbox-based discount card from a DiscountSummary: title, value, label, hint, error and
 * count texts, plus one tag view per discount tier. setSummary stores the summary and sets bit
 * 0x1, and invalidateAll sets 0x2. executeBindings copies and clears the bits, then rebuilds every
 * view whenever either bit is present. No LiveData or observable fields are registered, so views
 * change only after setSummary or invalidateAll.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter

import app.rating.RatingBindings
import campaign.DiscountSummary

import com.google.android.flexbox.FlexboxLayout
import com.valvilio.rakutenapi.model.common.OdcRule
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.campaigns.model.LocalCampaignParameters
import com.valvilio.shopping.campaigns.model.LocalDiscount

/*
 * Binds the discounts belonging to a campaign.
 */
class CampaignDiscountBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    titleText: TextView,
    valueText: TextView,
    labelText: TextView,
    hintText: TextView,
    errorText: TextView,
    tagsLayout: FlexboxLayout,
    countText: TextView,
) : FlexboxBinding(bindingComponent, root, titleText, valueText, labelText, hintText, errorText, tagsLayout, countText) {
    // bit flags for lazy binding
    var mDirtyFlags = 0L

    /**
     * Returns true from a setter or invalidateAll until executeBindings clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Bit 0x2 is in the 0x3 mask, so the next pass redraws everything, even with a null summary.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Nothing is registered for observation here, so there is never a field change to handle.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Besides storing the summary, this notifies variable id 32 and schedules a rebind.
     */
    override fun setSummary(Summary: DiscountSummary?) {
        summary = Summary
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(32)
        requestRebind()
    }

    /**
     * With a null summary, every string and the tier list stay null. Title, label and count are
     * hidden and the tags are gone, but the hint stays visible, because its test treats a null
     * hint as not empty.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val Summary = summary
        var discountTiers: List<OdcRule.DiscountTier>? = null
        var valueString: String? = null
        var labelString: String? = null
        var countString: String? = null
        var showError = false
        var titleString: String? = null
        var hintString: String? = null
        var discountType: LocalDiscount.Type? = null
        var labelVisible = false
        var titleVisible = false
        var hintVisible = false
        var countVisible = false
        if (dirtyFlags and 0x3L != 0L) {
            var localCampaign: GeneralCampaign? = null
            if (Summary != null) {
                discountTiers = Summary.discountTiers
                valueString = Summary.formattedValue()
                labelString = Summary.label
                countString = Summary.formattedCount()
                localCampaign = Summary.campaign
                showError = Summary.showError()
                titleString = Summary.title
                hintString = Summary.formattedHint()
            }
            // Title and label visibility test only for null, so an empty string still shows an
            // empty view. The count uses TextUtils.isEmpty, which hides both null and "". For the
            // hint, null gives hintEmpty false and so a visible hint, while "" hides it.
            labelVisible = labelString != null
            val countEmpty = TextUtils.isEmpty(countString)
            titleVisible = titleString != null
            // discountType stays null if the summary, its campaign or the campaign's parameters is
            // null.
            val parameters: LocalCampaignParameters? = localCampaign?.parameters
            val hintEmpty = hintString?.isEmpty() ?: false
            countVisible = !countEmpty
            hintVisible = !hintEmpty
            discountType = parameters?.discountType
        }
        if (dirtyFlags and 0x3L != 0L) {
            TextViewBindingAdapter.setText(titleText, titleString)
            RatingBindings.setVisibleOrGone(titleText, titleVisible)
            TextViewBindingAdapter.setText(valueText, valueString)
            TextViewBindingAdapter.setText(labelText, labelString)
            RatingBindings.setVisibleOrGone(labelText, labelVisible)
            TextViewBindingAdapter.setText(hintText, hintString)
            RatingBindings.setVisibleOrGone(hintText, hintVisible)
            RatingBindings.setVisibleOrGone(errorText, showError)
            val flexboxLayout = tagsLayout
            // Old tags are removed before new ones are added, so repeated passes don't stack
            // duplicates; a null or empty list also hides the layout.
            flexboxLayout.visibility = if (discountTiers.isNullOrEmpty()) View.GONE else View.VISIBLE
            flexboxLayout.removeAllViews()
            if (discountTiers != null) {
                for (discountTag in discountTiers) {
                    val context = flexboxLayout.context
                    val tagView = TextView(context)
                    tagView.textSize = 12f
                    tagView.setTextColor(context.getColor(2131100499))
                    // Percentage and amount tiers use different format strings. Any other type,
                    // including null, breaks out of the loop, so no tag is added for that tier or
                    // any tier after it.
                    val typeString = when (discountType) {
                        LocalDiscount.Type.PERCENTAGE -> context.getString(2131886209)
                        LocalDiscount.Type.AMOUNT -> context.getString(2131886196)
                        else -> break
                    }
                    // The format string receives minimumSpend as its first argument and
                    // discountValue as its second.
                    var tagText = String.format(typeString, discountTag.minimumSpend, discountTag.discountValue)
                    // every tag but the last gets a separator
                    if (discountTag != discountTiers.last()) {
                        tagText = StringBuilder(tagText).append(context.getString(2131886674)).toString()
                    }
                    tagView.text = tagText
                    flexboxLayout.addView(tagView)
                }
            }
            TextViewBindingAdapter.setText(countText, countString)
            RatingBindings.setVisibleOrGone(countText, countVisible)
        }
    }

    /**
     * One view id maps to slot 8, so that view is located by id rather than through a binding tag.
     */
    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(2131296789, 8)
        }
    }
}
