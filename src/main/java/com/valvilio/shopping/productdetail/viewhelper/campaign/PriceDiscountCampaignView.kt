/*
 * Renders the time-sale line of a product detail screen from a shop item's campaigns. The
 * constructor inflates the binding at once, so binding is set before showTimeSaleInfo can run.
 * showTimeSaleInfo walks the campaigns in order. The first shop-item campaign with a percent-off
 * or fixed-price discount writes a styled message into timeSaleText, shows this view and stops.
 * Every other campaign with a non-null type hides the view. The see-all button opens the shop
 * campaign screen for the campaign kept in its tag.
 */
package com.valvilio.shopping.productdetail.viewhelper.campaign

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.valvilio.shopping.R
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.databinding.ViewPriceDiscountCampaignBinding
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount
import jp.co.valvilio.api.globalmall.model.ShopItem

class PriceDiscountCampaignView(context: Context, attrs: AttributeSet): RelativeLayout(context, attrs) {

    lateinit var binding: ViewPriceDiscountCampaignBinding

    init {
        inflateBinding(context)
    }

    /**
     * inflate binding
     * @param context : context
     */
    fun inflateBinding(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is attached to this RelativeLayout (attachToRoot is true), so its views
        // become children of this view. init runs this before any other code can touch binding.
        binding = ViewPriceDiscountCampaignBinding.inflate(inflater, this, true)
    }

    /**
     * Show time sale info
     *
     * @param itemDetails : itemDetails
     * @param shopUrl : shopUrl
     */
    @SuppressLint("DefaultLocale")
    fun showTimeSaleInfo(itemDetails: ShopItem, shopUrl: String) {
        // A null campaign list returns without touching visibility. An empty list also leaves it
        // unchanged, because the loop body never runs.
        val campaignList = itemDetails.campaigns ?: return
        for(i in campaignList.indices) {
            if (campaignList[i].campaignType == null) {
                // Skipping here jumps past the hide at the bottom of the loop, so campaigns with
                // no type never change the view's visibility.
                continue
            }
            if (campaignList[i].campaignType == GMBridgeCampaign.Type.SHOP_ITEM) {
                var startDateV = ""
                var endDateV = ""
                // Only the end time is read. When formatting yields an empty result, both date
                // variables stay empty and the message templates get blanks.
                val localDate = GMUtils.formatLocalDate(campaignList[i].liveEndTime)

                if (!TextUtils.isEmpty(localDate)) {
                    // the formatted end time is split into its date and time parts
                    val localStartDate = localDate.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    startDateV = localStartDate[0]

                    val localEndDate = localDate.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // The first space-separated token goes to startDateV and the second to
                    // endDateV. Both therefore come from the same end time: the date part and the
                    // time part.
                    endDateV = localEndDate[1]
                }

                when {
                    // The see-all button is shown only while the campaign is ongoing or upcoming,
                    // and hidden otherwise.
                    campaignList[i].isOngoing || campaignList[i].isUpcoming -> {
                        binding.timeSaleSeeAll.visibility = View.VISIBLE
                        // The click listener reads the campaign back from this tag, so it opens
                        // whichever campaign was bound last.
                        binding.timeSaleSeeAll.tag = campaignList[i]
                        binding.timeSaleSeeAll.setOnClickListener {
                            val shopCampaign : GMBridgeCampaign = it.tag as GMBridgeCampaign
                            it.context.startActivity(
                                ShopCampaignActivity.createIntent(
                                    it.context,
                                    shopCampaign,
                                    shopUrl,
                                    itemDetails.shopId)
                            )
                        }
                    }
                    else -> binding.timeSaleSeeAll.visibility = View.GONE
                }

                val innerCampaign = campaignList[i].discount

                when {
                    innerCampaign.discountType == GMBridgeDiscount.Type.PERCENT_OFF -> {
                        // The view is shown again here because an earlier campaign in the loop may
                        // already have hidden it.
                        visibility = View.VISIBLE
                        val productMsgDiscountCampaignRateText =
                            resources.getString(R.string.product_msg_discount_campaign_rate)
                        val formattedRate =
                            String.format(productMsgDiscountCampaignRateText, innerCampaign.value)

                        val msgDiscountCampaignRateUntilText =
                            resources.getString(R.string.product_msg_discount_campaign_rate_until)
                        val formattedUntil =
                            String.format(msgDiscountCampaignRateUntilText, startDateV, endDateV)
                        // For example, if formattedRate is 8 characters, characters 0 to 7 become
                        // red and bold. The joining space and the until text stay plain.
                        val discountCampaignStr = SpannableString("$formattedRate $formattedUntil")

                        discountCampaignStr.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.red
                                )
                            ),
                            0,
                            formattedRate.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        discountCampaignStr.setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            formattedRate.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.timeSaleText.text = discountCampaignStr
                        // Returning keeps the first matching campaign's text, so later campaigns
                        // can neither hide nor overwrite it.
                        return
                    }
                    innerCampaign.discountType == GMBridgeDiscount.Type.FIXED_PRICE -> {
                        visibility = View.VISIBLE
                        val productMsgDiscountCampaignPriceText =
                            resources.getString(R.string.product_msg_discount_campaign_price_until)
                        val productMsgDiscountCampaignPriceUntilText =
                            resources.getString(R.string.product_msg_discount_campaign_price_until_date)
                        val formattedMsg = String.format(
                            productMsgDiscountCampaignPriceUntilText,
                            startDateV,
                            endDateV
                        )
                        // The same layout as the percent case: only the price message at the front
                        // is coloured and bolded.
                        val discountCampaignStr =
                            SpannableString("$productMsgDiscountCampaignPriceText $formattedMsg")
                        discountCampaignStr.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.red
                                )
                            ),
                            0,
                            productMsgDiscountCampaignPriceText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        discountCampaignStr.setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            productMsgDiscountCampaignPriceText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.timeSaleText.text = discountCampaignStr
                        return
                    }
                }
            }
            // This runs for every typed campaign that did not return, including shop-item
            // campaigns with any other discount type. The view ends hidden unless a later campaign
            // matches.
            visibility = View.GONE
        }
    }
}
