/*
 * Turns app actions into named analytics events and sends them through the Firebase analytics
 * client from FirebaseManager. The track* helpers turn search docs into Item objects (createItem,
 * parsePrice, buildItemSku), then itemsToBundles turns those into an "items" array. Every path
 * except screen views and raw JSON events ends in sendEvent, which copies String and Double
 * params, shows an optional debug toast and logs the event. setUTMParamTracking stores the UTM map
 * in shared object state and, once all three required keys are present, sets default event
 * parameters that later events inherit.
 */
package com.valvilio.shopping.common.tracking

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.valvilio.shopping.App
import com.valvilio.shopping.Config
import com.valvilio.shopping.R
import com.valvilio.shopping.category.MallCategoryTree
import chat.FirebaseManager
import com.valvilio.shopping.common.tracking.model.Item
import com.valvilio.shopping.home.contenttile.TileSection
import com.valvilio.tech.mobile.analytics.AnalyticsManager
import java.util.Currency
import java.util.Locale
import jp.co.valvilio.api.globalmall.model.search.SearchDocs
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import kotlin.jvm.JvmOverloads
import org.json.JSONException
import org.json.JSONObject

object GATrackingService {

    private const val GROUP_KEY = "group"

    /**
     * Evaluates to utm_campaign, utm_medium and utm_source, the keys that must all be present
     * before UTM values become default params.
     */
    val utmRequiredParams: List<String> = listOf("campaign", "medium", "source").map { "utm_$it" }

    private var utmParamValues: Map<String, String> = emptyMap()

    /**
     * The default currency code of tracked items.
     */
    val defaultCurrencyCode: String = Currency.getInstance(Locale.TAIWAN).currencyCode

    /**
     * Use UTM values as default event params, if all required ones exist.
     */
    private fun setUtmCampaignMap(utmParams: Map<String, String>) {
        // Extra keys are allowed. Every entry, not only the three required ones, is copied with
        // its "utm_" prefix removed, so utm_term becomes term.
        if (utmParams.keys.containsAll(utmRequiredParams)) {
            val trackingData = Bundle()
            utmParams.entries.forEach {
                trackingData.putString(it.key.removePrefix("utm_"), it.value)
            }
            // The campaign_details event is logged before the defaults are set, so it carries the
            // UTM values only through its own bundle.
            sendEvent("campaign_details", null, trackingData)
            FirebaseManager.getAnalytics().setDefaultEventParameters(trackingData)
        }
        // Stored even when a required key is missing.
        utmParamValues = utmParams
    }

    /**
     * Copies only String, Int and Double values. Booleans, nested objects, arrays and null entries
     * are left out of the bundle.
     */
    private fun setValueToBundle(itemObject: JSONObject, key: String?, item: Bundle) {
        if (key.isNullOrEmpty()) return
        when (val value = itemObject[key]) {
            is String -> item.putString(key, value)
            is Int -> item.putInt(key, value)
            is Double -> item.putDouble(key, value)
            else -> "Value for key $key not one of [String, Integer, Double]"
        }
    }

    /**
     * Builds a flat Bundle from a JSON object. The "items" array becomes an array of Bundles, and
     * other keys go through setValueToBundle. Invalid top-level JSON gives an empty Bundle.
     */
    fun jsonToBundle(json: String): Bundle {
        if (json.isEmpty()) {
            return Bundle()
        }
        val bundle = Bundle()
        try {
            val jsonObject = JSONObject(json)
            val jsonIterator = jsonObject.keys()
            while (jsonIterator.hasNext()) {
                when (val key = jsonIterator.next()) {
                    "items" -> {
                        // A malformed "items" array is dropped on its own, and the other keys are
                        // still copied. Items read before the failure are lost too, because the
                        // array is only stored after the loop ends.
                        try {
                            val jsonArray = jsonObject.getJSONArray("items")
                            val bundleArray = ArrayList<Bundle>()
                            for (i in 0 until jsonArray.length()) {
                                val arrayItem = Bundle()

                                val arrayItemObj = jsonArray.getJSONObject(i)
                                val keyItr = arrayItemObj.keys()
                                while (keyItr.hasNext()) {
                                    setValueToBundle(arrayItemObj, keyItr.next(), arrayItem)
                                }

                                "bundleFromJson: $arrayItem"
                                bundleArray.add(arrayItem)
                            }
                            bundle.putParcelableArray("items", bundleArray.toTypedArray())
                        } catch (e: JSONException) {
                        }
                    }
                    else -> {
                        setValueToBundle(jsonObject, key, bundle)
                    }
                }
            }
        } catch (e: JSONException) {
            return Bundle()
        }
        return bundle
    }

    /**
     * Puts trackValue into the s2_track_value string resource. This needs the App context to be
     * available.
     */
    fun formatTrackValue(trackValue: String): String {
        val context = App.Companion.get().context
        return String.format(context.getString(R.string.s2_track_value), trackValue)
    }

    /**
     * Create [Item] with all properties for tracker.
     */
    fun createItem(
        searchDocs: TWSearchDocs,
        price: Double,
        shopUrlAndSKU: String,
        categories: Map<String, String>?
    ): Item {
        return Item(
            shopUrlAndSKU = shopUrlAndSKU,
            name = searchDocs.itemName.orEmpty(),
            brand = searchDocs.brand.orEmpty(),
            categories = categories,
            variants = searchDocs.variantValues?.split("^")?.toList(),
            shopUrl = searchDocs.shopUrl,
            price = price,
            currency = defaultCurrencyCode,
            quantity = 1
        )
    }

    /**
     * Convert given string value to double.
     * And value is divided by 100.
     */
    fun parsePrice(searchDocPriceValue: String?): Double {
        // Price strings are in hundredths, so "1999" gives 19.99 and null gives 0.0. A non-numeric
        // string throws NumberFormatException.
        return (searchDocPriceValue?.toDouble() ?: 0.0) / 100
    }

    /**
     * Tracker
     *  Return null if case of invalid shopUrl or sku
     */
    fun buildItemSku(shopUrl: String?, baseSku: String?): String? {
        // Joins the two values with an underscore, so ("shopA", "123") gives "shopA_123". Callers
        // skip an item when either value is null or empty.
        return if (!shopUrl.isNullOrEmpty() && !baseSku.isNullOrEmpty()) "${shopUrl}_$baseSku" else null
    }

    /**
     * Turns a printed Bundle[{a=1, b=2}] into "\na=1\nb=2" for the toast, and an empty bundle into
     * "". A value that contains ", " is also split across lines.
     */
    fun bundleToString(bundle: Bundle) = bundle.toString().replace("Bundle[{}]", "")
        .replace("Bundle[{", "\n")
        .replace(", ", "\n")
        .replace("}]", "")

    /**
     * Convert [items] to bundles and add positioning index.
     */
    @VisibleForTesting
    fun itemsToBundles(items: List<Item>): MutableList<Bundle> {
        val trackItems = mutableListOf<Bundle>()
        // Each item becomes one bundle. Its index is 1-based, so the first item gets index 1.
        items.forEachIndexed { index, item ->
            // Get distinct variants delimited by underscore
            val variants = if (item.variants?.isNotEmpty() == true) {
                // toSet keeps the first occurrence in order, so ["Red", "Red", "L"] becomes
                // "Red_L".
                item.variants.toSet().joinToString("_")
            } else {
                ""
            }

            Bundle().apply {
                putString("item_id", item.shopUrlAndSKU) // Use shop URL and item number
                putString("item_name", item.name)
                putString("item_brand", item.brand)
                // Each category entry becomes its own top-level key in the item bundle.
                item.categories?.forEach {
                    putString(it.key, it.value) // Put each category as a separate param
                }
                putString("item_variant", variants)
                putString("affiliation", item.shopUrl) // Use shop URL
                putDouble("price", item.price)
                putString("currency", item.currency)
                putInt("quantity", item.quantity)
                putInt("index", index + 1)
            }.also { trackItems.add(it) }
        }
        return trackItems
    }

    /**
     * Track product selection on New Arrivals/Featured Items tile.
     */
    fun trackTileProduct(
        myItem: SearchDocs,
        tileSectionType: TileSection.Type
    ) {
        // Any section type other than NEW_ARRIVALS counts as featured.
        val eventName = if (tileSectionType == TileSection.Type.NEW_ARRIVALS) {
            "shop_new_arrival_product"
        } else {
            "shop_featured_product"
        }

        val price = parsePrice(myItem.priceMin)
        val dataMap = hashMapOf<String, String>()
        dataMap["id"] = myItem.itemId
        dataMap["item_name"] = myItem.itemName.orEmpty()
        // All values are strings, so the price goes out as text, for example "19.99".
        dataMap["price"] = price.toString()
        dataMap["review"] = myItem.reviewCount.orEmpty()
        setTrackEvent(eventName, dataMap)
    }

    /**
     * Track current user screen.
     */
    fun trackScreenView(activity: Activity, currentScreen: String) {
        // Skips sendEvent and logs directly. The screen class comes from the runtime class of the
        // activity.
        showTrackingToast("screen: $currentScreen")
        val screenViewParams = Bundle()
        screenViewParams.putString("screen_class", activity::class.java.simpleName)
        screenViewParams.putString("screen_name", currentScreen)
        FirebaseManager.getAnalytics().logEvent("screen_view", screenViewParams)
    }

    /**
     * Track quantity from item count of product
     * Track index from it's position on list
     * Track the items in one array named 'items'
     * content value as an item_id is shop_url_[sku]
     */
    @JvmOverloads
    fun trackItemEvent(
        items: List<Item>,
        params: Map<String, Any?>? = null,
        request: String
    ) {
        // buy_now and add_to_cart both log add_to_cart. An unknown request returns without logging
        // anything.
        val event = when (request) {
            "buy_now",
            "add_to_cart" -> "add_to_cart"
            "wish_list" -> "add_to_wishlist"
            "select_item" -> "select_item"
            "view_item" -> "view_item"
            "view_item_list" -> "view_item_list"
            "view_promotion" -> "view_promotion"
            "select_promotion" -> "select_promotion"
            else -> return
        }

        val trackData = Bundle()
        trackData.putParcelableArray("items", itemsToBundles(items).toTypedArray())

        sendEvent(event, params, trackData)
    }

    /**
     * Put the String and Double [params] into [trackData] and log it as [logEvent].
     * String values are cut to 100 characters.
     */
    fun sendEvent(logEvent: String, params: Map<String, Any?>?, trackData: Bundle = Bundle()) {
        // Params are written after the entries already in trackData, so a param with the same key
        // replaces the item-level value. Null, Int and other value types are dropped. Strings
        // longer than 100 characters keep only their first 100.
        params?.forEach { (key, value) ->
            when (value) {
                is String -> trackData.putString(
                    key,
                    if (value.isEmpty()) "" else value.take(100)
                )
                is Double -> trackData.putDouble(key, value)
            }
        }
        showTrackingToast("$logEvent${bundleToString(trackData)}")
        FirebaseManager.getAnalytics().logEvent(logEvent, trackData)
    }

    /**
     * Track search promotion products selection.
     *
     * Track product category
     */
    fun trackPromotionSelect(searchDoc: TWSearchDocs) {
        val categories = MallCategoryTree.getItemCategoryNames(searchDoc.lastLevelCategoryId)
        val price = parsePrice(searchDoc.priceMin)
        // A missing shop URL or SKU means no event is sent.
        val skuId = buildItemSku(searchDoc.shopUrl, searchDoc.baseSku) ?: return

        val item = Item(
            shopUrlAndSKU = skuId,
            name = searchDoc.itemName.orEmpty(),
            brand = searchDoc.brand.orEmpty(),
            categories = categories,
            variants = null,
            shopUrl = searchDoc.shopUrl,
            price = price,
            currency = defaultCurrencyCode,
            quantity = 1
        )

        val param = mapOf(
            "affiliation" to searchDoc.shopUrl,
            "promotion_name" to searchDoc.campaignType.toString(),
            "creative_slot" to "campaign_detail",
            "screen_name" to "search_result"
        )

        // Uses the same path as trackItemEvent, with one item at index 1 and no variants.
        trackItemEvent(mutableListOf(item), param, "select_promotion")
    }

    fun trackShopItemSelect(searchDocs: SearchDocs) {
        val categories = MallCategoryTree.getItemCategoryNames(searchDocs.lastLevelCategoryId)
        val price = parsePrice(searchDocs.priceMin)
        // This check runs before the cast, so a doc without a SKU returns early.
        val skuId = buildItemSku(searchDocs.shopUrl, searchDocs.baseSku) ?: return
        // The cast needs searchDocs to actually be a TWSearchDocs, or it throws
        // ClassCastException.
        val searchDoc = searchDocs as TWSearchDocs
        val item = createItem(searchDoc, price, skuId, categories)
        val shopUrl = searchDoc.shopUrl
        val list = mutableListOf(item)
        val param = hashMapOf<String, Any?>()

        param["currency"] = defaultCurrencyCode
        param["item_list_name"] = "\u5e97\u92ea\u9996\u9801"
        param["affiliation"] = shopUrl
        param["screen_name"] = "shop_main"
        trackItemEvent(list, param, "select_item")
    }

    /**
     * Tracker toast
     */
    @VisibleForTesting
    fun showTrackingToast(event: String) {
        // The toast only appears when the build flag is on, and it uses the application context.
        if (Config.IS_ENABLE_TRACKING_TOAST) {
            Toast.makeText(App.Companion.get().context, event, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Makes a "group" param pair, so "shop_policy".groupPair() gives ("group", "shop_policy").
     */
    fun String.groupPair() = Pair(GROUP_KEY, this)

    /**
     * Track a search with the given group, if any.
     */
    fun trackGroupSearch(groupParam: String?) {
        if (groupParam != null) {
            setTrackEvent("search", hashMapOf(GROUP_KEY to groupParam))
        }
    }

    /**
     * Track item lists
     */
    fun trackItemListView(result: MutableList<TWSearchDocs>, shopUrl: String?) {
        val affiliation = shopUrl ?: ""
        val listItem = mutableListOf<Item>()

        result.forEach {
            val categories = MallCategoryTree.getItemCategoryNames(it.lastLevelCategoryId)
            val price = parsePrice(it.priceMin)
            // Docs without a shop URL or SKU are skipped one by one. The indices of later items
            // close up, because itemsToBundles numbers only the items that were kept.
            val skuId = buildItemSku(it.shopUrl, it.baseSku) ?: return@forEach
            listItem.add(createItem(it, price, skuId, categories))
        }

        // If no doc had a valid SKU, no event is sent.
        if (listItem.isNotEmpty()) {
            val param = linkedMapOf<String, Any?>()
            param["currency"] = defaultCurrencyCode
            param["item_list_name"] = "\u5e97\u92ea\u9996\u9801"
            param["affiliation"] = affiliation
            param["screen_name"] = "shop_main"

            trackItemEvent(listItem, param, "view_item_list")
        }
    }

    /**
     * Track filter checked field value.
     */
    fun trackFilterSelection(keyword: String, viewId: Int, isViewChecked: Boolean) {
        val searchKeyword = Pair("search_keyword", keyword)
        // Unchecking a switch adds "_none", so unchecking switchOnSale sends group
        // "item_on_sale_none".
        val ext = if (isViewChecked) "" else "_none"
        when (viewId) {
            R.id.switchRakutenPoint -> setTrackEvent("search_filter_campaign", mapOf(searchKeyword, "rakuten_point$ext".groupPair()))
            R.id.switchShippingFree -> setTrackEvent("search_filter_campaign", mapOf(searchKeyword, "shipping_fee_free$ext".groupPair()))
            R.id.switchOnSale -> setTrackEvent("search_filter_campaign", mapOf(searchKeyword, "item_on_sale$ext".groupPair()))
            R.id.switchBundle -> setTrackEvent("search_filter_campaign", mapOf(searchKeyword, "buy_one_get_one$ext".groupPair()))
            R.id.switchProductAd -> setTrackEvent("search_filter_campaign", mapOf(searchKeyword, "product_ad$ext".groupPair()))
            // This filter sends only the keyword, with no group, whether checked or not.
            R.id.switchAgeRestriction -> setTrackEvent("search_filter_age_restriction", mapOf(searchKeyword))
            R.id.switchHaveReview -> setTrackEvent("search_filter_other", mapOf(searchKeyword, "has_review$ext".groupPair()))
            R.id.switchSoldOut -> setTrackEvent("search_filter_other", mapOf(searchKeyword, "sold_out$ext".groupPair()))
        }
    }

    /**
     * Every value is a String, so sendEvent keeps all of them and shortens any over 100
     * characters.
     */
    @JvmOverloads
    fun setTrackEvent(
        logEvent: String,
        params: Map<String, String>? = null
    ) {
        sendEvent(logEvent, params)
    }

    /**
     * Track utm param values if exists.
     */
    fun setUTMParamTracking(utmParams: Map<String, String>) {
        "setUTMParamTracking: $utmParams"
        // Stores the map, and sets defaults only if it holds all three required keys.
        setUtmCampaignMap(utmParams)
    }

    /**
     * Set user id if available. Used for authenticated user.
     */
    fun setUserId(memberId: String) {
        "user id $memberId"
        FirebaseManager.getAnalytics().setUserId(memberId)
        // The second call is skipped when getInstance() returns null.
        AnalyticsManager.getInstance()?.setUserId(memberId)
    }

    /**
     * Track campaign filter.
     */
    fun trackCampaignFilter(
        keyword: String,
        trackingValue: String,
        isViewChecked: Boolean
    ) {
        val ext = if (isViewChecked) "" else "_none"
        // For example, trackingValue "x" unchecked gives group "x_none".
        setTrackEvent("search_filter_campaign", mapOf("search_keyword" to keyword, "$trackingValue$ext".groupPair()))
    }

    /**
     * The first two groups of tags map to a shared event name with the tag as its group. Any other
     * tag is logged as an event of that name with no params.
     */
    fun trackTagEvent(tagString: String) = when (tagString) {
        "return" -> setTrackEvent("item_information", mapOf("return".groupPair()))
        "payment" -> setTrackEvent("item_information", mapOf("payment".groupPair()))
        "shipping" -> setTrackEvent("item_information", mapOf("shipping".groupPair()))

        "shop_policy" -> setTrackEvent("shop_information_detail", mapOf("shop_policy".groupPair()))
        "shop_return" -> setTrackEvent("shop_information_detail", mapOf("shop_return".groupPair()))
        "shop_shipping" -> setTrackEvent("shop_information_detail", mapOf("shop_shipping".groupPair()))
        "shop_payment" -> setTrackEvent("shop_information_detail", mapOf("shop_payment".groupPair()))

        else -> setTrackEvent(tagString)
    }

    fun trackEventFromJson(activity: Activity, name: String, jsonParams: String) {
        var screenNameData: ScreenNameData?
        if (name == "screen_view") {
            // Needs jsonParams to deserialize into ScreenNameData. A missing screen_name is sent
            // as an empty screen name.
            Gson().fromJson(jsonParams, ScreenNameData::class.java)
                .also { screenNameData = it }
            trackScreenView(activity, screenNameData?.screen_name ?: "")
        } else {
            // Skips sendEvent, so the 100-character limit and the String/Double filter do not
            // apply. Int values from the JSON are kept.
            jsonToBundle(jsonParams).apply {
                FirebaseManager.getAnalytics().logEvent(name, this)
                showTrackingToast("$name\nbundle: $this")
            }
        }
    }
}
