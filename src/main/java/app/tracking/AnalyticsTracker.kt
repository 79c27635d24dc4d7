/*
 * Builds analytics events from app data and sends them to Firebase Analytics, and forwards the
 * track calls to AnalyticsTracker2. Plain events go through logEvent to logEventWithParams. That
 * function copies only String and Double values into a Bundle, writes a debug line and then sends
 * the event. Ecommerce events go through logEcommerceEvent, which maps a request name to an event
 * name and packs Items from buildItem into an "items" array before using the same path. Product
 * helpers build ids with joinIds and prices with parsePrice, and skip logging when no id can be
 * built. The object holds no mutable state.
 */
package app.tracking

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import app.bookmark.action2.ProductListingType
import app.product.Item
import app.product.model.ProductCardInfo
import app.search.model.SearchDoc
import app.search3.CampaignInfo
import app.search3.SearchSuggestion
import chat.FirebaseManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.ShopSettings
import com.valvilio.shopping.category.MallCategoryRepository
import com.valvilio.tech.mobile.analytics.AnalyticsManager
import org.json.JSONException
import org.json.JSONObject
import java.util.Currency
import java.util.Locale

object AnalyticsTracker {

    private const val logTag: String = "GATrackingService"
    /**
     * Expands to ["utm_campaign", "utm_medium", "utm_source"], in that order.
     */
    val utmKeys = listOf("campaign", "medium", "source").map { "utm_$it" }
    /**
     * Empty default for the params arguments of logEvent and logEcommerceEvent, so a call without
     * params sends only the event name plus any items bundle.
     */
    private val defaultParams: Map<String, String> = emptyMap()

    /**
     * ISO code of the Taiwan locale's currency, TWD; buildItem stamps it on every Item, and the
     * shop list events send it as the currency param.
     */
    val currencyCode = Currency.getInstance(Locale.TAIWAN).currencyCode

    object elements {
        val items = "items"
    }

    object events {
        val addToCart = "add_to_cart"
        val viewPromotion = "view_promotion"
        val selectPromotion = "select_promotion"
        val wishList = "add_to_wishlist"
        val viewItemList = "view_item_list"
        val viewItem = "view_item"
        val selectItem = "select_item"
    }

    object properties {
        val itemName = "item_name"
        val promotionName = "promotion_name"
        val screenName = "screen_name"
        val itemBrand = "item_brand"
        val price = "price"
        val currency = "currency"
        val affiliation = "affiliation"
        val creativeSlot = "creative_slot"
    }

    /**
     * Uses the s2_track_value string resource as a format pattern and puts trackValue into it,
     * reading the resource through App.instance.
     */
    fun formatTrackValue(trackValue: String): String {
        return String.format(App.instance.getString(R.string.s2_track_value), trackValue)
    }

    fun buildItem(
        price: Double,
        shopUrlAndSKU: String,
        categories: LinkedHashMap<String, String>?,
        name: String?,
        brand: String?,
        variants: String?,
        shopUrl: String
    ): Item {
        // Null name or brand becomes an empty string; variants are split on '^', so "red^XL" gives
        // [red, XL], which logEcommerceEvent later joins as "red_XL"; null variants stay null.
        return Item(
            shopUrlAndSKU = shopUrlAndSKU,
            name = name ?: "",
            brand = brand ?: "",
            categories = categories,
            variants = variants?.split("^")?.toList(),
            price = price,
            shopUrl = shopUrl,
            currency = currencyCode
        )
    }

    /**
     * Reads the string as a price in hundredths, so "12990" gives 129.9; null or a non-numeric
     * string such as "abc" gives 0.0, the latter after printing the stack trace, so callers never
     * get an exception.
     */
    fun parsePrice(itemPrice: String?): Double {
        return itemPrice?.let {
            try {
                it.toDouble() / 100
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0.0
            }
        } ?: 0.0
    }

    /**
     * Joins shop URL and base SKU with '_', so "myshop" and "A100" give "myshop_A100"; if either
     * is null or empty it returns null, and every caller in this object then skips that item.
     */
    fun joinIds(shopUrl: String?, baseSku: String?): String? {
        return if (shopUrl.isNullOrEmpty() || baseSku.isNullOrEmpty()) {
            null
        } else {
            "${shopUrl}_$baseSku"
        }
    }

    /**
     * Collects each campaign's data.type, drops nulls, removes duplicates in first-seen order and
     * joins the rest with commas, so types A, B, A give "A,B"; a null or empty list gives "".
     */
    private fun joinCampaignTypes(campaigns: List<CampaignInfo>?): String {
        return if (campaigns.isNullOrEmpty()) {
            ""
        } else {
            campaigns.mapNotNull { it.data?.type }.toSet().joinToString(",")
        }
    }

    @JvmOverloads
    fun logEvent(logEvent: String, items: Map<String, Any?>? = defaultParams) =
        logEventWithParams(logEvent, items, Bundle())

    /**
     * Picks an event name from the listing type and returns without logging for any type not
     * listed. SHOP_CLICK_QUERY_COUNT takes the ecommerce select_promotion path with a single Item,
     * and the other mapped types send a flat param map through logEvent.
     */
    fun logProductClick(context: Context, productInfo: ProductCardInfo, productListingType: ProductListingType) {
        // The price goes through its string form so that both branches can use parsePrice, which
        // divides it by 100.
        val timeSale = productInfo.price.toString()
        val itemId = productInfo.itemId
        val itemName = productInfo.name
        val brand = productInfo.brand
        val shopUrl = productInfo.shopUrl
        val promotionList = productInfo.productCampaigns?.campaignList
        val categoryId = productInfo.lastLevelCategoryId
        val baseSku = productInfo.baseSku
        val strEvent = when (productListingType) {
            ProductListingType.RECOMMEND_CLICK, ProductListingType.PRODUCT_LIST_ITEM -> "search_result_product"
            ProductListingType.SHOP_CLICK_NEW_ARRIVAL -> "shop_new_arrival_product"
            ProductListingType.SHOP_CLICK_FEATURED -> "shop_featured_product"
            ProductListingType.BROWSING_HISTORY -> "browsing_history_product"
            ProductListingType.SHOP_CLICK_QUERY_COUNT -> events.selectPromotion
            else -> return
        }
        when (strEvent) {
            events.selectPromotion -> {
                val promotions = promotionList ?: emptyList()
                val categories = MallCategoryRepository.getCategoryNameMap(categoryId)
                val price = parsePrice(timeSale)
                // Without both shop URL and base SKU there is no item id, so the click is not
                // logged at all.
                val productKeyID = joinIds(shopUrl, baseSku) ?: return
                logEcommerceEvent(
                    itemWithParams = mapOf(
                        properties.affiliation to shopUrl,
                        properties.promotionName to joinCampaignTypes(promotions),
                        properties.creativeSlot to "campaign_detail",
                        properties.screenName to "search_result"
                    ),
                    items = mutableListOf(
                        buildItem(
                            price = price,
                            shopUrlAndSKU = productKeyID,
                            categories = categories,
                            name = itemName,
                            brand = brand,
                            variants = null,
                            shopUrl = shopUrl
                        )
                    ),
                    request = events.selectPromotion
                )
            }
            else -> mutableMapOf<String, Any?>().apply {
                // logEventWithParams drops values that are neither String nor Double, including
                // nulls, so the price is stored as a string to reach the bundle.
                put("id", itemId)
                put(properties.itemName, itemName)
                put(properties.itemBrand, brand)
                put(properties.price, parsePrice(timeSale).toString())
                put("review", shopUrl)
                // Removes every occurrence of the s1_normalTax string from the name and trims the
                // rest; a null name gives "".
                put("grant_point", itemName?.let { name -> name.replace(context.getString(R.string.s1_normalTax), "").trim() } ?: "")
                put("campaign_name", joinCampaignTypes(promotionList))
            }.let {
                logEvent(strEvent, it)
            }
        }
    }

    @JvmStatic @JvmOverloads
    fun logEventWithParams(eventName: String, itemWithParams: Map<String, Any?>?, item: Bundle = Bundle()) {
        itemWithParams?.map { (key, value) ->
            when (value) {
                is String -> item.putString(key, if (value.isEmpty()) "" else value.take(100))
                is Double -> item.putDouble(key, value)
            }
        }
        // Turns a bundle string such as Bundle[{a=1, b=2}] into the event name followed by "a=1"
        // and "b=2" on their own lines; an empty Bundle[{}] leaves only the event name.
        item.apply {
            logDebug(
                this.toString()
                    .replace("Bundle[{}]", "")
                    .replace("Bundle[{", "\n")
                    .replace(", ", "\n")
                    .replace("}]", "")
                    .let {
                        "$eventName$it"
                    }
            )
        }
        FirebaseManager.getAnalytics().logEvent(eventName, item)
    }

    /**
     * Sets the same member id on Firebase Analytics and on the AnalyticsManager instance, after
     * writing it to logcat.
     */
    fun setUserId(memberId: String) {
        Log.d(logTag, "user id $memberId")
        FirebaseManager.getAnalytics().setUserId(memberId)
        // Skipped if the analytics SDK was not started at process start.
        AnalyticsManager.getInstance()?.setUserId(memberId)
    }

    /**
     * Copies json[key] into props only when it is a String, Int or Double, keeping its type; any
     * other value, such as a boolean or a nested object, only gets a warning. JSONObject.get
     * throws JSONException for a missing key, and that exception is passed to the caller.
     */
    @Throws(JSONException::class)
    fun putJsonValue(json: JSONObject, key: String?, props: Bundle) {
        if (key.isNullOrEmpty()) {
            Log.w(logTag, "Value for key is null")
        } else {
            val value = json[key]
            when (value) {
                is String -> props.putString(key, value)
                is Int -> props.putInt(key, value)
                is Double -> props.putDouble(key, value)
                else -> Log.w(logTag, "Value for key $key not one of [String, Integer, Double]")
            }
        }
    }

    /**
     * Sends one bundle that holds the params plus an "items" array with one child bundle per Item.
     * request takes the short names in the when below, for example "wish_list"; "add_to_cart" and
     * "buy_now" both send add_to_cart, and any name not listed returns without sending.
     */
    @JvmOverloads
    fun logEcommerceEvent(
        itemWithParams: Map<String, Any?>? = defaultParams,
        items: List<Item> = emptyList(),
        request: String
    ) {
        val event = when (request) {
            "wish_list" -> events.wishList
            "add_to_cart" -> events.addToCart
            "buy_now" -> events.addToCart
            "select_promotion" -> events.selectPromotion
            "view_promotion" -> events.viewPromotion
            "view_item_list" -> events.viewItemList
            "view_item" -> events.viewItem
            "select_item" -> events.selectItem
            else -> return
        }
        val item = Bundle()
        val itemsArray = ArrayList<Bundle>()
        // Each child bundle gets quantity 1 and a 1-based position, so the third Item has index 3.
        // Each categories entry is put under its own key. Variants are de-duplicated and joined
        // with '_', so [red, XL, red] becomes "red_XL", and null variants give "".
        items.mapIndexed { index, it ->
            val arrayCategory =
                it.variants?.distinct()?.joinToString(separator = "_") ?: ""
            Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, it.shopUrlAndSKU)
                putString(FirebaseAnalytics.Param.ITEM_NAME, it.name)
                putString(FirebaseAnalytics.Param.ITEM_BRAND, it.brand)
                it.categories?.map { entry -> putString(entry.key, entry.value) }
                putString(FirebaseAnalytics.Param.ITEM_VARIANT, arrayCategory)
                putString(FirebaseAnalytics.Param.AFFILIATION, it.shopUrl)
                putDouble(FirebaseAnalytics.Param.PRICE, it.price)
                putString(FirebaseAnalytics.Param.CURRENCY, it.currency)
                putInt(FirebaseAnalytics.Param.QUANTITY, 1)
                putInt(FirebaseAnalytics.Param.INDEX, index + 1)
            }.apply { itemsArray.add(this) }
        }
        // The params are merged into this bundle afterwards, so a String or Double param keyed
        // "items" would replace the array.
        item.putParcelableArray(elements.items, itemsArray.toTypedArray())
        logEventWithParams(event, itemWithParams, item)
    }

    /**
     * Sends a "search" event whose only param is group; a null group is dropped, and the event
     * then has no params.
     */
    @JvmStatic
    fun logSearchGroup(group: String?) {
        logEvent(
            logEvent = "search",
            items = hashMapOf("group" to group)
        )
    }

    /**
     * Builds one Item per search doc and sends a single view_item_list event for the shop main
     * screen. return@forEach skips each doc that has no shop URL or base SKU. If no doc remains,
     * nothing is sent. A null affiliation is sent as "".
     */
    fun logShopItemList(
        affiliation: String?,
        result: List<SearchDoc>
    ) {
        ArrayList<Item>().apply {
            result.forEach {
                MallCategoryRepository.getCategoryNameMap(it.categoryId()).let { map ->
                    val item = buildItem(
                        price = parsePrice(it.price),
                        shopUrlAndSKU = joinIds(it.shopUrl(), it.baseSku) ?: return@forEach,
                        categories = map,
                        name = it.name,
                        brand = it.brand,
                        variants = it.variants,
                        shopUrl = it.shopUrl()
                    )
                    add(item)
                }
            }
        }.let {
            if (it.isNotEmpty()) {
                logEcommerceEvent(
                    items = it,
                    request = events.viewItemList,
                    itemWithParams = mapOf(
                        properties.currency to currencyCode,
                        FirebaseAnalytics.Param.ITEM_LIST_NAME to "店鋪首頁",
                        properties.affiliation to (affiliation?:""),
                        properties.screenName to "shop_main").toMutableMap()
                )
            }
        }
    }

    /**
     * Always writes to logcat, and also shows a long Toast through the application instance when
     * ShopSettings has verbose logging on.
     */
    fun logDebug(event: String) {
        Log.d(logTag, event)
        if (ShopSettings.getVerboseLogging()) {
            Toast.makeText(App.instance, event, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Sends screen_view straight to Firebase, so the 100-character cut and the bundle debug line
     * of logEventWithParams do not apply; only "screen: <name>" is logged. screen_class is the
     * activity's simple class name.
     */
    fun logScreenView(activity: Activity, currentScreen: String) {
        logDebug("screen: $currentScreen")
        val item = Bundle()
        item.putString("screen_class", activity.javaClass.simpleName)
        item.putString("screen_name", currentScreen)
        FirebaseManager.getAnalytics().logEvent("screen_view", item)
    }

    @JvmStatic
    fun logSearchFilter(keyword: String, trackingValue: String, isAll: Boolean) {
        // Appends "_none" unless isAll is set, so trackingValue "sale" gives group "sale_none"
        // when isAll is false and just "sale" when it is true.
        val trackingStatus = trackingValue + (if (isAll) "" else "_none")
        logEvent(
            logEvent = "search_filter_campaign",
            items = mapOf("search_keyword" to keyword, trackingStatus.groupPair()))
    }

    /**
     * On the JVM this extension becomes groupPair(String) on this object, the same signature as
     * the public groupPair below, so it is renamed to toGroupPair to avoid the clash.
     */
    @JvmName("toGroupPair")
    private fun String.groupPair() = "group" to this

    @JvmStatic
    fun groupPair(group: String) = group.groupPair()

    /**
     * Each of these returns a Pair ready for a params map, for example actionParam("tap") gives
     * "action" to "tap".
     */
    fun actionParam(action: String) = "action" to action

    fun eventParam(event: String) = "event" to event

    fun clickParam(click: String) = "click" to click

    /**
     * log and trackEvent are aliases of logEvent and handle params the same way.
     */
    fun log(eventName: String, params: Map<String, Any?>?) = logEvent(eventName, params)

    @JvmStatic
    fun trackEvent(eventName: String, params: Map<String, Any?>?) = logEvent(eventName, params)

    fun logSearchSource(source: String) {
        logEvent(
            logEvent = "search",
            items = hashMapOf("source" to source)
        )
    }

    fun logShopScreenView(activity: Activity, currentScreen: String) = logScreenView(activity, currentScreen)

    /**
     * A product tapped in the search results.
     */
    fun trackProductClick(context: Context, productInfo: ProductCardInfo, searchMode: SearchSuggestion?) =
        logProductClick(context, productInfo, ProductListingType.PRODUCT_LIST_ITEM)

    /**
     * A product tapped in one of the shop top's product lists; docs without both shop URL and
     * base SKU are not logged.
     */
    fun logSelectFeaturedProduct(searchDoc: SearchDoc, shopAction: Enum<*>) {
        val productKeyID = joinIds(searchDoc.shopUrl(), searchDoc.baseSku) ?: return
        // The enum constant's name is lowercased into the list id, so a constant FEATURED gives
        // "featured".
        logEcommerceEvent(
            itemWithParams = mapOf(
                properties.currency to currencyCode,
                FirebaseAnalytics.Param.ITEM_LIST_NAME to "店鋪首頁",
                FirebaseAnalytics.Param.ITEM_LIST_ID to shopAction.name.lowercase(),
                properties.affiliation to searchDoc.shopUrl(),
                properties.screenName to "shop_main"
            ),
            items = listOf(
                buildItem(
                    price = parsePrice(searchDoc.price),
                    shopUrlAndSKU = productKeyID,
                    categories = MallCategoryRepository.getCategoryNameMap(searchDoc.categoryId()),
                    name = searchDoc.name,
                    brand = searchDoc.brand,
                    variants = searchDoc.variants,
                    shopUrl = searchDoc.shopUrl()
                )
            ),
            request = events.selectItem
        )
    }

    // RAT page views and taps of the screens that log through this tracker.
    object AnalyticsSection { @JvmField val SHOP = AnalyticsTracker2.Section.SHOP }
    object PageName { @JvmField val REVIEW = AnalyticsTracker2.Section.REVIEW }

    /**
     * These track functions pass their arguments unchanged to AnalyticsTracker2;
     * trackNotificationDelete sends the fixed element name "notification_delete".
     */
    @JvmStatic
    fun track(targetElement: String) = AnalyticsTracker2.track(targetElement)

    fun trackNotificationDelete() = track("notification_delete")

    fun trackAction(action: String) = AnalyticsTracker2.trackAction(action)

    fun track(section: AnalyticsTracker2.Section, pageName: String, params: Map<String, Any?>?) =
        AnalyticsTracker2.track(section, pageName, params)

    fun trackPage(section: AnalyticsTracker2.Section, pageName: String, params: Map<String, Any?>?) =
        AnalyticsTracker2.trackPage(section, pageName, params)
}
