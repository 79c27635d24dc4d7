/*
 * Renders the shipping section of a product detail screen: a destination notice, an international
 * tax notice, shipping campaign text, a destination button and a ship-time line. bindShippingInfo
 * walks the full shipping methods to build a map from continent names to country names and a set
 * of country codes. It writes the destination notice from them and wires the destination button to
 * open a country sheet holding that map. bindItemDetails separately decides which notices show and
 * builds the campaign HTML through collectCampaigns, formatCampaign and getShippingNames. The view
 * starts hidden and at the end of bindItemDetails takes the visibility of its container.
 */
package com.valvilio.shopping.productdetail.viewhelper

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.ShippingMethod
import com.valvilio.shopping.R
import com.valvilio.shopping.applaunch.LocationManager
import com.valvilio.shopping.common.DisplayUtils
import com.valvilio.shopping.common.PriceFormatter2
import com.valvilio.shopping.common.ui.BottomSheetShower
import com.valvilio.shopping.common.ui.DestinationSheetFactory
import com.valvilio.shopping.databinding.ProductDetailShippingBinding
import com.valvilio.shopping.productdetail.ui.model.ShippingMethodUIModel
import ha.CurrencyConfig
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount
import jp.co.valvilio.api.globalmall.model.GMDestination
import jp.co.valvilio.api.globalmall.model.GMLocation
import jp.co.valvilio.api.globalmall.model.MultiLang
import rb.ShopItem2
import ub.DateFormatter
import v9.CampaignType
import va.AnalyticsEvent
import java.util.ArrayList
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet

class ShippingInformationView : LinearLayout {
    /**
     * Inflated once in the constructor and attached to this layout; every bind method reads and
     * writes its child views.
     */
    var binding: ProductDetailShippingBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ProductDetailShippingBinding.inflate(inflater, this, true)
        setOnClickListener(null)
        // Stays hidden until bindItemDetails finds a notice or campaign to show.
        visibility = GONE
    }

    /**
     * Starts from the generic non-shippable text and replaces it only when the current country
     * code is non-empty, is not tw in any letter case, and at least one shop method is
     * international. In that case it says shippable to that country if its code is in
     * shippableCountriesCode, and non-shippable to the named country otherwise. Example: code US,
     * one international method and codes {JP, US} give the shippable string with the country name
     * for US. The code match is case-sensitive.
     */
    fun getShippingNotice(
        shippableCountriesCode: Set<String>,
        itemDetailShopShippingMethods: List<ShippingMethodUIModel>?
    ): String {
        var shippingNotice = resources.getString(R.string.product_detail_shipping_non_shippable)
        LocationManager.currentCountryCode?.let {
            if (it.isNotEmpty() && !it.lowercase(Locale.ROOT)
                    .equals("tw") && itemDetailShopShippingMethods != null
            ) {
                var hasInternational = false
                // ORs the flag across all methods, so a single international method is enough.
                for (shippingMethod in itemDetailShopShippingMethods) {
                    hasInternational = hasInternational or shippingMethod.isInternational
                }

                if (hasInternational) {
                    val countryName = DisplayUtils.countryName(it)
                    shippingNotice = if (shippableCountriesCode.contains(it)) {
                        resources.getString(R.string.product_detail_shipping_shippable, countryName)
                    } else {
                        resources.getString(
                            R.string.product_detail_shipping_non_shippable_country,
                            countryName
                        )
                    }
                }
            }
        }

        return shippingNotice
    }

    /**
     * Joins the names of methods whose shop or mall id, chosen by type, appears in shippingIds.
     * Output follows the order of shippingMethods, not of shippingIds, and null or blank names are
     * skipped. A null or empty id array, or a null or empty method list, gives an empty string.
     * Example: ids [a, b], methods with shop ids b then a named X and Y, and type SHOP give "X,
     * Y".
     */
    fun getShippingNames(
        shippingIds: Array<String>?,
        shippingMethods: List<ShippingMethodUIModel>?,
        type: ShippingType
    ): String {
        var result = ""
        if (shippingIds != null) {
            if (shippingIds.isEmpty()) {
                return result
            }
            if (!shippingMethods.isNullOrEmpty()) {
                for (shippingMethodUIModel in shippingMethods) {
                    for (id in shippingIds) {
                        var found = false

                        if (type == ShippingType.SHOP && id == shippingMethodUIModel.shopMethodId) {
                            found = true
                        } else if (type == ShippingType.MALL && id ==
                            shippingMethodUIModel.mallMethodId
                        ) {
                            found = true
                        }

                        if (found) {
                            val name = shippingMethodUIModel.name
                            // This trim drops spaces and control characters, so a name made only
                            // of these counts as blank.
                            if (name != null && name.trim { it <= ' ' }.isNotEmpty()) {
                                result += shippingMethodUIModel.name + ", "
                            }
                        }
                    }
                }
                // Removes the separator left after the last name.
                if (result.endsWith(", ")) {
                    result = result.substring(0, result.length - 2)
                }
            }
        }
        return result
    }

    /**
     * Returns an empty string when no method matches the campaign's id list for this type, so a
     * campaign with no names adds no description. Otherwise it fills the description with the
     * campaign name, the minimum spend formatted in the configured currency, the matched method
     * names, the discount text and the formatted end time.
     */
    fun formatCampaign(
        type: ShippingType,
        campaign: GMBridgeCampaign,
        shopShippingMethods: List<ShippingMethodUIModel>?
    ): String {
        val shippingIds =
            if (type == ShippingType.SHOP) campaign.shopShippingMethodIds else campaign.shippingMethodIds
        val shippingNames = getShippingNames(shippingIds, shopShippingMethods, type)
        if (TextUtils.isEmpty(shippingNames)) {
            return ""
        }

        val price: String = DisplayUtils.formatPrice(
            resources,
            CurrencyConfig.currency,
            campaign.minimumSpend.toString(), 1
        ).toString()

        // A full percent-off campaign reads as all free instead of showing a percentage.
        val discount = if (campaign.isFullPercentOff()) {
            context.getString(R.string.all_free)
        } else {
            String.format(context.getString(R.string.campaign_shipping_discount), campaign.discount?.value)
        }

        return String.format(
            context.getString(R.string.product_detail_campaign_desc),
            campaign.name.value,
            price,
            shippingNames,
            discount,
            DateFormatter.format(campaign.liveEndTime)
        )
    }

    /**
     * Hides the three notices first, so a rebind never leaves a stale notice visible.
     */
    fun bindItemDetails(mItemDetails: ShopItem2) {
        binding.internationalTaxNotice.visibility = GONE
        binding.destinationNotice.visibility = GONE
        binding.campaignText.visibility = GONE
        val shippingMethods: List<ShippingMethodUIModel>? = mItemDetails.shopShippingMethods
        if (shippingMethods != null) {
            // A domestic method on an item that is shippable to Taiwan shows the tax notice.
            // Failing that, an international method shows the destination notice. The loop can set
            // both.
            for (shippingMethod in shippingMethods) {
                if (shippingMethod.isDomestic && mItemDetails.isTaiwanShippable() == true) {
                    // Gives "TW", the code form passed to countryName.
                    val countryTW = "tw".uppercase(Locale.ROOT)
                    binding.internationalTaxNotice.text = context.getString(
                        R.string.description_international_tax_result_platinum,
                        DisplayUtils.countryName(countryTW)
                    )
                    binding.internationalTaxNotice.visibility = VISIBLE
                } else if (shippingMethod.isInternational) {
                    binding.destinationNotice.visibility = VISIBLE
                }
            }
        }

        if (mItemDetails.campaigns != null) { // Collect campaigns.
            var text = ""
            // Campaigns arrive sorted by end time and are joined with a blank line between them.
            for (campaignInfo in collectCampaigns(mItemDetails)) {
                if (!TextUtils.isEmpty(text)) {
                    text += "<br><br>"
                }
                val type = campaignInfo.first
                if (type == ShippingType.SHOP) {
                    text += formatCampaign(type, campaignInfo.second, shippingMethods)
                } else if (type == ShippingType.MALL) {
                    val campaign = campaignInfo.second
                    text += formatCampaign(campaignInfo.first, campaignInfo.second, shippingMethods)
                    campaign.parameters?.let { campaignParameter ->
                        if (!TextUtils.isEmpty(campaignParameter.rewardLimit)) {
                            text += "<br>" + String.format(
                                context.getString(R.string.product_detail_campaign_desc_reward),
                                "{price} 元".replace(
                                    "{price}",
                                    PriceFormatter2.format(campaignParameter.rewardLimit.toDouble())
                                )
                            )
                        }
                    }
                }
            }
            if (text.isNotEmpty()) {
                binding.campaignText.visibility = VISIBLE
                // Parsed as HTML so the <br> separators become line breaks.
                binding.campaignText.text = Html.fromHtml(text)
            }
        }
        // The container is only ever switched to visible here, never hidden.
        if (binding.campaignText.visibility == VISIBLE || binding.destinationNotice.visibility == VISIBLE
            || binding.internationalTaxNotice.visibility == VISIBLE
        ) {
            binding.container.visibility = VISIBLE
        }
        // The whole view follows the container, so it appears only when the container is visible.
        visibility = binding.container.visibility
    }

    /**
     * Reads every method's rate schedule and keeps only international destinations and continent
     * locations. A null schedule, destination list, location list or name is skipped. Each
     * continent name maps to the sorted set of its country names, merged across all methods, and
     * each country code is gathered into a sorted set. Both results feed the destination notice
     * and the destination button.
     */
    @Suppress("NestedBlockDepth")
    fun bindShippingInfo(
        fullShippingMethods: List<ShippingMethod>, shippingMethods: List<ShippingMethodUIModel>,
        shopUrl: String?, shopId: String?, ratItemId: List<String>?
    ) {
        // Collect shippable countries.
        val shippableCountries = TreeMap<MultiLang, TreeSet<MultiLang>>()
        val shippableCountriesCode = TreeSet<String>()
        for (shippingMethod in fullShippingMethods) {
            val rateSchedule = shippingMethod.rateSchedule ?: continue
            val destinations = rateSchedule.destinations ?: continue
            for (destination in destinations) {
                if (destination.type == GMDestination.Type.INTERNATIONAL.value) {
                    val locations = destination.locations ?: continue
                    for (location in locations) {
                        if (location.type == GMLocation.Type.CONTINENT.value) {
                            val destinationItems = location.locations ?: continue
                            // A continent already in the map from an earlier method gets its
                            // countries added to the existing set. Otherwise a new set is built
                            // and stored under that continent.
                            if (location.name?.toMultiLang()?.let { shippableCountries.containsKey(it) } == true) {
                                for (destinationItem in destinationItems) {
                                    location.name?.toMultiLang()?.let {
                                        destinationItem.name?.toMultiLang()?.let { name ->
                                            shippableCountries[it]?.add(name)
                                        }
                                    }
                                }
                            } else {
                                val countryName = TreeSet<MultiLang>()
                                for (destinationItem in destinationItems) {
                                    destinationItem.name?.toMultiLang()?.let {
                                        countryName.add(it)
                                    }
                                }
                                location.name?.toMultiLang()?.let {
                                    shippableCountries[it] = countryName
                                }
                            }
                            // Codes are gathered even for entries whose name is null, so the code
                            // set can hold countries missing from the name map.
                            for (destinationItem in destinationItems) {
                                destinationItem.code?.let {
                                    shippableCountriesCode.add(it)
                                }
                            }
                        }
                    }
                }
            }
        }

        binding.destinationNotice.text = getShippingNotice(shippableCountriesCode, shippingMethods)

        bindDestinationClick(
            shippableCountries, shippableCountriesCode, shippingMethods, shopUrl, shopId, ratItemId
        )
    }

    /**
     * Hides the button first. It is shown only when at least one method is international and at
     * least one country code was found.
     */
    fun bindDestinationClick(
        shippableCountryNamesMap: TreeMap<MultiLang, TreeSet<MultiLang>>,
        shippableCountriesCode: Set<String>,
        shippingMethods: List<ShippingMethodUIModel>?, shopUrl: String?,
        shopId: String?, ratItemId: List<String>?
    ) {
        binding.destinationButton.visibility = GONE
        if (shippingMethods != null) {
            var hasInternational = false
            for (shippingMethod in shippingMethods) {
                hasInternational = hasInternational or shippingMethod.isInternational
            }
            if (hasInternational && shippableCountriesCode.isNotEmpty()) {
                binding.destinationButton.visibility = VISIBLE
                binding.destinationButton.setOnClickListener { view ->
                    // Show the full screen destination dialog (Country, Region).
                    val activity =
                        view.context as? FragmentActivity // Need to use activity to show the full screen Dialog.
                    if (activity != null) {
                        val factory = DestinationSheetFactory()
                        val mode = DestinationSheetFactory.Mode.COUNTRY
                        val bundle = Bundle().apply {
                            putString("title", activity.getString(R.string.product_detail_destination_title))
                            putString(
                                "contents",
                                activity.getString(R.string.product_detail_destination_subtitle)
                            )
                            putSerializable(
                                "key_countries",
                                shippableCountryNamesMap
                            )
                            putString("shop_url", shopUrl)
                            putString("shop_id", shopId)
                            // A list that is not an ArrayList is stored as null, because the safe
                            // cast fails.
                            putStringArrayList("rat_item_id", ratItemId as? ArrayList<String>)
                            putSerializable(
                                "key_product_detail_track_event",
                                AnalyticsEvent.ProductDetailFullScreenInternationalShippingDestination
                            )
                        }
                        // Builds a country-mode sheet from the bundle and shows it through the
                        // activity's fragment manager.
                        val sheet = factory.create(mode, bundle)
                        BottomSheetShower.show(sheet, activity.supportFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * Expects exactly [start, end] in days. Equal values give immediate delivery for 0 and "N
     * days" otherwise. A start of 0 gives "within end days", and any other pair gives a range.
     * Example: [2, 5] formats days_days with 2 and 5, and [0, 3] formats within_days with 3.
     */
    fun bindShipTime(shipTime: List<Long>) {
        if (shipTime.size == 2) {
            val start = shipTime[0]
            val end = shipTime[1]
            binding.shipTimeText.text = if (start == end) {
                if (start == 0L) {
                    context.getString(R.string.immediate_delivery)
                } else {
                    context.getString(R.string.days, start.toString())
                }
            } else if (start == 0L) {
                context.getString(R.string.within_days, end.toString())
            } else {
                context.getString(R.string.days_days, start.toString(), end.toString())
            }
        }
        // Any list whose size is not 2 hides the text and leaves any earlier text unchanged.
        binding.shipTimeText.visibility = if (shipTime.isEmpty() || shipTime.size != 2) {
            GONE
        } else {
            VISIBLE
        }
    }

    /**
     * Selects which id to match in ShippingMethodUIModel (mallMethodId or shopMethodId) and which
     * id list of a campaign to read.
     */
    enum class ShippingType {
        MALL, SHOP
    }

    companion object {

        /**
         * Keeps only mall-shipping and shop-shipping campaigns whose discount is percent-off and
         * tags each with its ShippingType. Campaigns of any other type, or without a percent-off
         * discount, are dropped.
         */
        private fun collectCampaigns(item: ShopItem2): List<Pair<ShippingType, GMBridgeCampaign>> {
            val ret = mutableListOf<Pair<ShippingType, GMBridgeCampaign>>()

            // Collect campaigns.
            item.campaigns?.let {
                for (campaign in it) {
                    if (campaign.campaignType == null) {
                        continue
                    }
                    when (campaign.campaignType) {
                        CampaignType.MALL_SHIPPING -> {
                            if (campaign.discount?.discountType == GMBridgeDiscount.Type.PERCENT_OFF) {
                                ret.add(Pair(ShippingType.MALL, campaign))
                            }
                        }
                        CampaignType.SHOP_SHIPPING -> {
                            if (campaign.discount?.discountType == GMBridgeDiscount.Type.PERCENT_OFF) {
                                ret.add(Pair(ShippingType.SHOP, campaign))
                            }
                        }
                        else -> {}
                    }
                }
            }

            // Sort campaigns by their end time.
            return ret.sortedBy { DisplayUtils.timeMillis(it.second.liveEndTime) }
        }

        /**
         * Copies the three language values into MultiLang, the type used as keys and members in
         * the collections built in bindShippingInfo.
         */
        private fun RAMultiLang.toMultiLang(): MultiLang {
            return MultiLang(value, en_US, zh_TW)
        }
    }
}
