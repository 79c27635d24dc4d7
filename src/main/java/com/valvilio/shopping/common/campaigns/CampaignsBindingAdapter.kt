/*
 * Data binding adapters that fill, show or hide campaign date and description TextViews according
 * to the CampaignDateType, and set margins for any type other than the two VALID ones. Date text
 * comes from the type's title string used as a format pattern, filled with the start or end time
 * from CampaignUtils.formatUtcDate and parsed as legacy HTML.
 */
package com.valvilio.shopping.common.campaigns

import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.valvilio.shopping.campaigns.CampaignDateType
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.productdetail.viewhelper.campaign.CampaignUtils
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
object CampaignsBindingAdapter {

    @JvmStatic
    @BindingAdapter("campaignDateType", "campaign")
    fun setCampaignsDate(
        view: TextView,
        campaignDateType: CampaignDateType,
        campaign: GMBridgeCampaign
    ) {
        // Ended campaigns and valid ones with an end time show the end time, not-yet-started ones
        // show the start time, and disabled or deleted ones show their title as HTML with no date.
        when (campaignDateType) {
            CampaignDateType.VALID_HAVE_END_TIME,
            CampaignDateType.ENDED -> {
                val localDateString = CampaignUtils.formatUtcDate(campaign.liveEndTime)
                view.text = formatCampaignDate(view, campaignDateType, localDateString)
            }
            CampaignDateType.NOT_START -> {
                val localDateString = CampaignUtils.formatUtcDate(campaign.liveStartTime)
                view.text = formatCampaignDate(view, campaignDateType, localDateString)
            }
            CampaignDateType.DISABLED,
            CampaignDateType.DELETED -> {
                val text = view.context.resources.getString(campaignDateType.title)
                view.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            else -> {
                // Do nothing.
            }
        }
        // Types that reach the else branch keep the view's previous text, so visibility then
        // follows that old text.
        view.isVisible = view.text?.isNotEmpty() ?: false
    }

    @JvmStatic
    @BindingAdapter("campaignDateType", "description")
    fun setCampaignsDescription(
        view: TextView,
        campaignDateType: CampaignDateType,
        description: String?
    ) {

        // Deleted campaigns hide the description even when one is present; hiding leaves the old
        // text in place.
        if (campaignDateType == CampaignDateType.DELETED || description == null || description.isEmpty()) {
            view.isVisible = false
        } else {
            view.isVisible = true
            view.text = description
        }
    }

    @JvmStatic
    @BindingAdapter("setInvalidMarginsIfNeed")
    fun setInvalidMarginsIfNeed(
        view: View,
        campaignDateType: CampaignDateType
    ) {
        // Margins are only set here, never reset for valid types.
        if (campaignDateType != CampaignDateType.VALID_HAVE_END_TIME &&
            campaignDateType != CampaignDateType.VALID_NO_END_TIME
        ) {
            // Set margins to 10dp
            val margins = GMUtils.dpToPx(10f, view.context).toInt()
            // The cast throws ClassCastException if the parent's layout params carry no margins.
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(margins, margins, margins, margins)
            // Reassigning layoutParams requests a new layout so the margins take effect.
            view.layoutParams = layoutParams
        }
    }

    fun formatCampaignDate(
        view: TextView,
        campaignDateType: CampaignDateType,
        localDateString: String?
    ): Spanned {
        // For example, a pattern "Ends %s" with "X" gives "Ends X"; a null date is formatted as
        // the text "null".
        val text = view.context.resources.getString(campaignDateType.title)
        return HtmlCompat.fromHtml(
            String.format(text, localDateString),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }
}
