package com.valvilio.shopping.productdetail.viewhelper.campaign

import android.content.res.Resources
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.valvilio.shopping.R
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity
import com.valvilio.shopping.common.FormatUtil
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.mall.MallConfig
import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel
import com.valvilio.shopping.productdetail.ui.model.ShopItemVariantUIModel
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Collections

/**
 * Helper to calculate the points range and campaigns and bind the data.
 */

class PointsViewHelper(private val mResources: Resources,
                       private val mItemDetails: ShopItemUIModel,
                       private val mShopUrl: String) {

    var pointInfo: String? = null

    /**
     * calculates the multiplier that will be applied to the points.
     * multiplier = (sum of all point campaigns of type MALL_POINT and SHOP_ITEM) + 1
     * E.g. For 50 and 100 point campaigns the mutiplier is 51 and 101 respectively.
     * The base rate of 1X is not counted as a campaign
     */
    private val pointsRate: Int
        get() {
            // Starts at the 1x base rate. Each POINT_RATE campaign of type MALL_POINT or SHOP_ITEM
            // adds its value, so values 2 and 3 give 6. A missing value counts as 0; a non-numeric
            // value makes Integer.parseInt throw.
            var pointsRate = 1
            mItemDetails.campaigns?.run {
                forEach { item ->
                    if (item.campaignType != null && item.discount != null) {
                        val discountType = item.discount?.discountType
                        val campaignType = item.campaignType?.name
                        if (discountType == GMBridgeDiscount.Type.POINT_RATE) {
                            if (campaignType == mallPointCampaignType || campaignType == shopItemCampaignType) {
                                val discountTypeValue = item.discount?.value
                                pointsRate += Integer.parseInt(discountTypeValue ?: "0")
                            }
                        }
                    }
                }
            }
            return pointsRate
        }

    /**
     * calculates the points for the price range with the points rate
     * @param activatedVariants the availableVariants
     */
    fun formatPointsRange(activatedVariants: ArrayList<ShopItemVariantUIModel>?): String {
        val point = MallConfig.point
        if (activatedVariants == null) {
            return ""
        }
        var pointsRange = ""
        val pointsRate = BigDecimal(pointsRate)
        val minPrice = GMUtils.minPrice(activatedVariants)
        val maxPrice = GMUtils.maxPrice(activatedVariants)
        // A single variant, or equal min and max prices, shows one value, and only when that price
        // is above zero.
        if (activatedVariants.size == 1 || minPrice == maxPrice) {
            if (minPrice > 0) {
                pointsRange = FormatUtil.formatSinglePoints(point.calculateReward(BigDecimal(minPrice)).multiply(pointsRate).toDouble())
            }
        } else if (minPrice > 0 && maxPrice > 0) {
            var bigMinPrice = point.calculateReward(BigDecimal(minPrice))
            var bigMaxPrice = point.calculateReward(BigDecimal(maxPrice))
            bigMinPrice = bigMinPrice.multiply(pointsRate)
            bigMaxPrice = bigMaxPrice.multiply(pointsRate)
            // If both rewards end up equal, one value is shown instead of a range. For example,
            // rewards 10 and 12 at rate 3 give 30-36.
            if (bigMinPrice == bigMaxPrice) {
                pointsRange = FormatUtil.formatPoints(bigMinPrice.toDouble())
            } else {
                pointsRange = StringBuilder()
                    .append(FormatUtil.formatPoints(bigMinPrice.toDouble())).append("-").append(FormatUtil.formatPoints(bigMaxPrice.toDouble()))
                    .toString()
            }
        }
        // The result is an empty string when no branch applies, such as a price of zero or below.
        return pointsRange
    }

    /**
     * displays the Points Range data in the view. If there's a campaign for the item
     * represented by this point range, it is presented as well.
     *
     * @param variants - the availableVariants
     * @param pointsViewContainer - layout to bind
     * @param pointsView - TextView that contains the points information (1x rate, etc)
     */
    fun bindPointsView(variants: ArrayList<ShopItemVariantUIModel>?, pointsViewContainer: View,
                       pointsView: TextView) {
        if (variants == null) {
            return
        }

        // The container is shown as soon as variants are non-null, even if the range text comes
        // out empty.
        pointsViewContainer.visibility = View.VISIBLE
        val range = formatPointsRange(variants)

        // the points text is followed by one formatted entry per point campaign
        val pointCampaignList = findPointCampaigns(mItemDetails)
        var campaignString = StringBuilder()
        val campaignExpandNotes = pointsViewContainer.findViewById<View>(R.id.campaignExpandNotes)
        campaignExpandNotes.visibility = View.GONE
        // This multiplier is summed again from the sorted list rather than taken from pointsRate.
        // It starts at 1 and counts a missing value as 0.
        if (!pointCampaignList.isEmpty()) {
            var pointMultiplierSum = 1
            var endDateSum: String? = null
            val campaignFormat = mResources.getString(R.string.product_campaigns)

            // sort by end time, then by discount value
            Collections.sort(pointCampaignList, PointsCampaignComparator())
            for (campaign in pointCampaignList) {
                pointMultiplierSum += Integer.parseInt(campaign.discount?.value ?: "0")
                val endDate = campaign.liveEndTime
                val description = campaign.name.value
                if (!TextUtils.isEmpty(endDateSum)) {
                    // endDateSum keeps the value folded through GMUtils.earlierDate across all
                    // campaigns. It is used as the single end date in the points text.
                    endDateSum = GMUtils.earlierDate(endDateSum!!, endDate)
                } else {
                    endDateSum = endDate
                }
                val campaignString1 = String.format(campaignFormat, description)
                campaignString.append(campaignString1)
                // Set click listener for campaigns notes
                if (campaign.hasCampaignDetails() || campaign.hasCampaignNotes()) {
                    // Because of the visibility check, only the first campaign in sorted order
                    // that has details or notes gets the click listener.
                    if (campaignExpandNotes.visibility != View.VISIBLE) {
                        campaignExpandNotes.visibility = View.VISIBLE
                        campaignExpandNotes.setOnClickListener { view -> openCampaignActivity(campaign, this, view) }
                    }
                }
            }
            val pointsTextString = mResources.getString(R.string.product_points)
            val endDate = GMUtils.splitDateTime(CampaignUtils.formatUtcDate(endDateSum))
            val pointsText = String.format(
                pointsTextString,
                pointMultiplierSum.toString(),
                endDate.first,
                endDate.second,
                range
            )

            pointInfo = "<br>" +
                mResources.getString(R.string.product_points_info) + "<br>" +
                mResources.getString(R.string.product_points_point)

            // The joined text is parsed as HTML, so markup in the resource strings and campaign
            // names is interpreted.
            val allString = pointsText + campaignString
            pointsView.text = Html.fromHtml(allString)
        } else {
            pointsViewContainer.findViewById<View>(R.id.campaignExpandNotes).visibility = View.GONE
            val pointsInfoStringFormat = mResources.getString(R.string.product_points_no_campaigns)
            val campaignsStringControl = String.format(pointsInfoStringFormat, range)
            pointInfo = campaignsStringControl

            pointsView.text = Html.fromHtml(campaignsStringControl)
            pointInfo = mResources.getString(R.string.product_points_no_campaign) + "<br>" +
                mResources.getString(R.string.product_points_point)
        }
    }

    companion object {

        val MAX_POINT_ITEMS = 8
        private val mallPointCampaignType = "MALL_POINT"
        private val shopItemCampaignType = "SHOP_ITEM"

        /**
         * Opens the shop campaign screen from the clicked view's context, passing this helper's
         * shop URL and shop id.
         */
        fun openCampaignActivity(campaign: GMBridgeCampaign, pointsViewHelper: PointsViewHelper, view: View) {
            with (view.context) {
                val campaignIntent = ShopCampaignActivity.createIntent(
                    this,
                    campaign,
                    pointsViewHelper.mShopUrl,
                    pointsViewHelper.mItemDetails.shopId
                )
                startActivity(campaignIntent)
            }
        }

        fun findPointCampaigns(item: ShopItemUIModel): List<GMBridgeCampaign> {
            // collect SHOP_ITEM and MALL_POINT campaigns
            return item.collectPointCampaigns()
        }

        /*
     * finds SHOP_ITEM and MALL_POINT campaigns
     */
        private fun ShopItemUIModel.collectPointCampaigns(): List<GMBridgeCampaign> {
            val pointCampaigns = ArrayList<GMBridgeCampaign>()
            this.campaigns?.run {
                for (campaign in this) {
                    campaign.campaignType ?: continue
                    val discountType = campaign.discount?.discountType
                    // Campaigns with no type are skipped. Only POINT_RATE discounts of type
                    // MALL_POINT or SHOP_ITEM are kept, each at most once, in source order.
                    if (campaign.campaignType?.name == mallPointCampaignType) {
                        if (discountType == GMBridgeDiscount.Type.POINT_RATE) {
                            pointCampaigns.add(campaign)
                            continue
                        }
                    }
                    if (campaign.campaignType?.name == shopItemCampaignType) {
                        if (discountType == GMBridgeDiscount.Type.POINT_RATE) {
                            pointCampaigns.add(campaign)
                        }
                    }
                }
            }
            return pointCampaigns
        }
    }

}
