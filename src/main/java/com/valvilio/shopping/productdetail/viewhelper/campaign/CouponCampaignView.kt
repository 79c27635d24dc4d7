/*
 * Builds a vertical stack of coupon cards, one per campaign, each showing title, minimum spend,
 * optional reward limit, savings, expiry and coupon code. bindCoupons is the entry point: for each
 * campaign it inflates a new card into the shared binding field, and bindCoupon then fills
 * whatever that field holds, so the two must run in that order for each card. The view starts
 * hidden and becomes visible only when bindCoupons gets at least one campaign. bindCoupons returns
 * a map from coupon code to save button and also records every card's binding in
 * couponViewBindings.
 */
package com.valvilio.shopping.productdetail.viewhelper.campaign

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.valvilio.shopping.R
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity
import com.valvilio.shopping.common.FormatUtil
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.mall.MallConfig
import com.valvilio.shopping.databinding.CouponCampaignLayoutBinding
import com.valvilio.shopping.productdetail.ProductDetailFragment.CouponSaveListener
import java.util.Locale
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount

@StabilityInferred(parameters = 0)
class CouponCampaignView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
    defStyle: Int = 0
) : LinearLayout(context, attr, defStyle) {

    enum class CouponViewType {
        MALL, SHOP
    }

    /**
     * Points at the card currently being filled; bindCoupons reassigns it for every campaign, so
     * after a bind it refers to the last card.
     */
    lateinit var binding: CouponCampaignLayoutBinding
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Holds the binding of each card that bindCoupons adds, in the same order as the cards appear.
     */
    var couponViewBindings = ArrayList<CouponCampaignLayoutBinding>()

    /**
     * The view stays hidden until bindCoupons receives a non-empty list, and cards stack from top
     * to bottom.
     */
    init {
        setOnClickListener(null)
        visibility = View.GONE
        orientation = VERTICAL
    }

    private fun bindCoupon(viewType: CouponViewType, campaign: GMBridgeCampaign, saveCouponListener: CouponSaveListener) {
        binding.couponTitle.text = campaign.name.getTranslatedValue(Locale.getDefault())

        val minimumSpend = campaign.parameters.minimumSpend.toDouble()
        val formattedMinimumSpend = FormatUtil.formatPrice(minimumSpend)
        // Removing the formatted amount leaves only the currency part of the price string
        val priceStringWithoutLabel = GMUtils.formatPrice(
            resources,
            MallConfig.currency,
            minimumSpend.toString(),
            1
        ).toString().replace(formattedMinimumSpend, "").trim { it <= ' ' }

        // The resource takes the currency part first and the formatted amount second, and the
        // result is parsed as HTML.
        binding.couponConditionMinimumSpendDescription.text = Html.fromHtml(
            String.format(
                resources.getString(R.string.shop_campaign_conditions_description_minimum_spend_current_currency),
                priceStringWithoutLabel,
                formattedMinimumSpend
            )
        )

        // Without a reward limit the line is hidden; visibility is set on each card either way
        // because every card has its own fresh binding.
        campaign.parameters.rewardLimit?.let {
            val formattedRewardLimit = FormatUtil.formatPrice(it.toDouble())

            binding.couponConditionRewardLimitDescription.visibility = VISIBLE
            binding.couponConditionRewardLimitDescription.text = Html.fromHtml(
                String.format(
                    resources.getString(R.string.shop_campaign_conditions_description_reward_limit_current_currency),
                    priceStringWithoutLabel,
                    formattedRewardLimit
                )
            )
        } ?: kotlin.run {
            binding.couponConditionRewardLimitDescription.visibility = GONE
        }

        // Only PERCENT_OFF shows the raw discount value. Every other case, including a missing
        // discount, uses the fixed-amount text with the currency part, and a null value is
        // formatted as 0.0.
        val campaignDiscountDescription =
            if (campaign.discount?.discountType == GMBridgeDiscount.Type.PERCENT_OFF) {

                String.format(
                    resources.getString(R.string.coupon_campaign_conditions_savings_description_percentage),
                    campaign.discount?.value
                )
            } else {
                String.format(
                    resources.getString(R.string.coupon_campaign_conditions_savings_description_fixed),
                    priceStringWithoutLabel,
                    FormatUtil.formatPrice(campaign.discount?.value?.let { it.toDouble() } ?: 0.0)
                )
            }

        binding.couponConditionSavingsReward.text = Html.fromHtml(
            campaignDiscountDescription
        )

        // The expiry line comes from liveEndTime as formatted by CampaignUtils.formatUtcDate.
        binding.couponConditionTimeLeft.text = Html.fromHtml(
            String.format(
                resources.getString(R.string.shop_campaign_conditions_expiration_date),
                CampaignUtils.formatUtcDate(campaign.liveEndTime)
            )
        )

        binding.couponCode.text = Html.fromHtml(
            String.format(
                resources.getString(R.string.shop_campaign_coupon_code),
                couponCodeFor(viewType, campaign)
            )
        )

        binding.couponButton.text = resources.getString(R.string.save_coupon)
        // Saving always passes parameters.couponCode, even on MALL cards that may display
        // originalCouponCode instead.
        binding.couponButton.setOnClickListener { onSaveCouponClick(saveCouponListener, campaign, it) }
    }

    /**
     * MALL cards prefer originalCouponCode and fall back to couponCode when it is null or empty.
     * For example, an original code of "" and a coupon code of "A1" shows "A1". SHOP cards always
     * show couponCode.
     */
    private fun couponCodeFor(viewType: CouponViewType, campaign: GMBridgeCampaign) =
        when (viewType) {
            CouponViewType.MALL ->
                campaign.parameters.originalCouponCode
                    ?.takeIf { it.isNotEmpty() } ?: campaign.parameters.couponCode
            CouponViewType.SHOP -> campaign.parameters.couponCode
        }

    fun bindCoupons(shopId: String?, shopUrl: String, saveCouponListener: CouponSaveListener, viewType: CouponViewType,
                    sortedCouponCampaigns: List<GMBridgeCampaign>): Map<String, Button> {
        val generatedCouponCodes = mutableMapOf<String, Button>()
        if (sortedCouponCampaigns.isNotEmpty()) {
            visibility = VISIBLE
            sortedCouponCampaigns.forEachIndexed { index: Int, bridgeCampaign ->
                binding = CouponCampaignLayoutBinding.inflate(layoutInflater, this, false)

                bindCoupon(viewType, bridgeCampaign, saveCouponListener)

                // Every card after the first gets an 8dp top margin, converted to pixels; at
                // density 2.0 that is 16 px.
                if (index > 0) {
                    val layoutParams = binding.root.layoutParams as LayoutParams
                    layoutParams.topMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        resources.displayMetrics
                    ).toInt()
                }

                addView(binding.root)

                // The map is keyed by couponCode. Null or empty codes are skipped through
                // return@let, and when two cards share a code the later card's button wins.
                bridgeCampaign.parameters?.couponCode?.let {
                    generatedCouponCodes[it.ifEmpty {
                        null
                    } ?: return@let] = binding.couponButton
                }
                // Only the last card shows its divider.
                if (index == sortedCouponCampaigns.size - 1) {
                    binding.couponDividerView.visibility = VISIBLE
                } else {
                    binding.couponDividerView.visibility = GONE
                }

                // The link to the shop campaign appears only when the campaign has item IDs, and
                // its listener captures this card's campaign.
                if (!bridgeCampaign.hasItemIds()) {
                    binding.couponGoToShopCampaign.visibility = GONE
                } else {
                    binding.couponGoToShopCampaign.visibility = VISIBLE
                    binding.couponGoToShopCampaign.setOnClickListener {
                        onShopCampaignClick(bridgeCampaign, shopUrl, shopId, it)
                    }
                }

                couponViewBindings.add(binding)
            }
        }
        return generatedCouponCodes
    }

    companion object {
        /**
         * The activity is opened with the campaign ID and type rather than the whole campaign
         * object.
         */
        private fun onShopCampaignClick(campaign: GMBridgeCampaign, shopUrl: String, shopId: String?, view: View) {
            with (view.context) {
                val intent = ShopCampaignActivity.IntentFactory.buildIntent(this, campaign.campaignId, campaign.campaignType, shopUrl, shopId)
                startActivity(intent)
            }
        }

        private fun onSaveCouponClick(couponSaveListener: CouponSaveListener, couponCampaign: GMBridgeCampaign, view: View) {
            val couponCode = couponCampaign.parameters.couponCode

            couponSaveListener.onSaveCoupon(couponCode)
        }
    }
}
