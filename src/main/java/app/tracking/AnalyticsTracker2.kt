package app.tracking

import android.app.Activity
import app.analytics.ScreenName
import app.analytics.TrackingLabel
import com.valvilio.shopping.common.ui.TabType as BottomTab
import com.valvilio.shopping.common.tracking.rat.ShopPageTrackEvent
import com.valvilio.tech.mobile.analytics.RatTracker
import org.json.JSONObject
import trackevent.TrackAction
import tracking.SearchScreen
import tracking.TrackingButton

/**
 * RAT page and click tracking. A page view is sent as a "pv" event with the page name ("pgn") and
 * site section ("ssc"); a tap as a "click" event with its target element ("target_ele").
 */
object AnalyticsTracker2 {

    /**
     * The site section ("ssc") a page belongs to.
     */
    enum class Section(val value: String) {
        TOP("top"),
        SHOP("shop"),
        SEARCH("search"),
        ADDON("addon"),
        RANKING("ranking"),
        REVIEW("review"),
        INFO("info"),
        BROWSING_HISTORY("browsing-history"),
        NOTIFICATION("notification"),
        APP_LAUNCH("app-launch"),
        CHAT("chat")
    }

    // Screens name the section under these names too.
    object Category { @JvmField val SHOP = Section.SHOP; @JvmField val ADDON = Section.ADDON }
    object TrackingCategory { @JvmField val RANKING = Section.RANKING }
    object Screen { @JvmField val SHOP = Section.SHOP }
    object Destination { @JvmField val SHOP = Section.SHOP }
    object Channel { @JvmField val SHOP = Section.SHOP }
    object Source { @JvmField val SHOP = Section.SHOP }
    object Page { @JvmField val TOP = Section.TOP; @JvmField val NOTIFICATION = Section.NOTIFICATION }
    object EventType { @JvmField val INFO = Section.INFO; @JvmField val BROWSING_HISTORY = Section.BROWSING_HISTORY }
    object Event { @JvmField val NOTIFICATION = Section.NOTIFICATION; @JvmField val APP_LAUNCH = Section.APP_LAUNCH }

    /**
     * Pages whose buttons are tracked by value.
     */
    enum class TabType(val pageName: String) {
        TAB_TYPE_PRODUCTDETAIL("shop_item"),
        TAB_TYPE_SUB_PRODUCT_LIST("shop_add-on-sub-product-list"),
        TAB_TYPE_SHOPTOP("shop_top")
    }

    enum class ActionValue(val value: String) {
        VALUE_SHEET_ADD_TO_CART_BUTTON("sheet_add-to-cart-button.tap"),
        VALUE_SHEET_CANCEL_BUTTON("sheet_cancel-button.tap")
    }

    enum class TrackingValue(val value: String) {
        VALUE_ADDON_MAIN_PRODUCT_ADD_TO_CART_BUTTON("addon_main-product_add-to-cart-button.tap"),
        VALUE_ADDON_ADD_TO_CART_BUTTON("addon_add-to-cart-button.tap"),
        VALUE_ADDON_SUB_PRODUCT_ADD_TO_CART_BUTTON("addon_sub-product_add-to-cart-button.tap")
    }

    enum class ValueEvent(val value: String) {
        VALUE_CHECK_BUTTON("info_member-rank:check-button.tap"),
        VALUE_PROGRAM_EXAMPLE_ONE_BUTTON("info_member-rank:program-example-1-button.tap"),
        VALUE_PROGRAM_EXAMPLE_SECOND_BUTTON("info_member-rank:program-example-2-button.tap"),
        VALUE_PROGRAM_EXAMPLE_THIRD_BUTTON("info_member-rank:program-example-3-button.tap"),
        VALUE_MEMBER_BENEFIT_BUTTON("info_member-rank:benefit-button.tap"),
        VALUE_CHECK_LOWER_LEVEL_BUTTON("info_member-rank:lower-level-button.tap"),
        VALUE_CHECK_HIGH_LEVEL_BUTTON("info_member-rank:higher-level-button.tap"),
        VALUE_MEMBER_PROGRAM_EXPLANATION_BUTTON("info_member-rank:program-explanation-button.tap")
    }

    enum class SignInType(private val value: String) {
        SIGN_IN_INFO_SUCCESS("success");

        fun getValue(): String = value
    }

    /**
     * Which shop information a content sheet shows.
     */
    enum class ShopInfoTypeEnum {
        RETURN_POLICY,
        PRIVACY_POLICY
    }

    /**
     * Set when a search filter is applied; the next search result page reports it once.
     */
    @Volatile
    private var filterApplied = false

    /**
     * Sends one RAT event of the given type; null values are left out.
     */
    @JvmStatic
    fun track(eventType: String, params: Map<String, Any?>?) {
        val parameters = HashMap<String, Any>()
        params?.forEach { (key, value) -> if (value != null) parameters[key] = value }
        RatTracker.createEvent(eventType, parameters).track()
    }

    private fun pageView(section: Section?, pageName: String, params: Map<String, Any?>?) {
        val parameters = HashMap<String, Any?>()
        params?.let { parameters.putAll(it) }
        parameters["pgn"] = pageName
        section?.let { parameters["ssc"] = it.value }
        track("pv", parameters)
    }

    private fun click(pageName: String?, targetElement: String, params: Map<String, Any?>? = null) {
        val parameters = HashMap<String, Any?>()
        params?.let { parameters.putAll(it) }
        pageName?.let { parameters["pgn"] = it }
        parameters["target_ele"] = targetElement
        track("click", parameters)
    }

    // Taps named by their target element, "page:element.tap".
    @JvmStatic fun track(targetElement: String) = click(null, targetElement)
    @JvmStatic fun trackEvent(view: String) = click(null, view)
    @JvmStatic fun trackAction(action: String) = click(null, action)
    @JvmStatic fun trackTap(tap: String) = click(null, tap)
    @JvmStatic fun trackLink(link: String) = click(null, link)
    @JvmStatic fun trackExcept(targetElement: String) = click(null, targetElement)
    @JvmStatic fun trackScreen(targetElement: String) = click(null, targetElement)
    @JvmStatic fun trackPage(targetElement: String) = click(null, targetElement)
    @JvmStatic fun logEvent(targetElement: String) = click(null, targetElement)
    @JvmStatic fun trackValue(value: ValueEvent) = click(null, value.value)

    /**
     * A bottom tab tap, named like the tab bar names it.
     */
    @JvmStatic fun logTab(tab: BottomTab) = click(null, "app-tab:${tab.tabId}")

    @JvmStatic fun track(tab: TabType, value: ActionValue) = click(tab.pageName, value.value)
    @JvmStatic fun trackTab(tab: TabType, value: TrackingValue) = click(tab.pageName, value.value)
    @JvmStatic fun track(pageName: String, button: TrackingButton) = click(pageName, button.value)
    @JvmStatic fun trackClick(pageName: String, label: TrackingLabel) = click(pageName, label.value)
    @JvmStatic fun logEventWithParams(pageName: String, action: TrackAction) = click(pageName, action.value)

    /**
     * A tap on a search filter option.
     */
    @JvmStatic fun trackFilter(filter: String) = click(ScreenName.SortAndFilterByOptionsScreen.pgn, "$filter.tap")
    @JvmStatic fun trackFilterUsage(filter: String) = click(ScreenName.SortAndFilterByOptionsScreen.pgn, "$filter.input")

    @JvmStatic
    fun setFilterApplied(applied: Boolean) {
        filterApplied = applied
    }

    /**
     * A click, scroll or appear event on a search page.
     */
    @JvmStatic
    fun trackSearch(eventType: String, params: Map<String, Any?>) {
        track(eventType, HashMap<String, Any?>(params).apply { put("ssc", Section.SEARCH.value) })
    }

    /**
     * A named event with its own parameters, sent as a tap on that element.
     */
    @JvmStatic
    fun logEventWithParams(targetElement: String, params: Map<String, Any?>?) = click(null, targetElement, params)

    // Page views.
    @JvmStatic @JvmOverloads
    fun trackPage(section: Section, pageName: String, params: Map<String, Any?>? = null) = pageView(section, pageName, params)
    @JvmStatic @JvmOverloads
    fun trackEvent(section: Section, pageName: String, params: Map<String, Any?>? = null) = pageView(section, pageName, params)
    @JvmStatic @JvmOverloads
    fun track(section: Section, pageName: String, params: Map<String, Any?>? = null) = pageView(section, pageName, params)
    @JvmStatic @JvmOverloads
    fun logEvent(section: Section, pageName: String, params: Map<String, Any?>? = null) = pageView(section, pageName, params)
    @JvmStatic @JvmOverloads
    fun logScreen(section: Section, pageName: String, params: Map<String, Any?>? = null) = pageView(section, pageName, params)
    @JvmStatic
    fun trackScreen(section: Section, pageName: String) = pageView(section, pageName, null)
    @JvmStatic
    fun trackPageView(section: Section, pageName: String) = pageView(section, pageName, null)
    @JvmStatic
    fun logScreen(pageName: String) = pageView(null, pageName, null)
    @JvmStatic
    fun logScreen(screen: ScreenName, params: Map<String, Any?>?) = pageView(null, screen.pgn, params)
    @JvmStatic
    fun logEventWithParams(screen: SearchScreen, params: Map<String, Any?>?) = pageView(Section.SEARCH, screen.pgn, params)
    @JvmStatic
    fun logEvent(event: ShopPageTrackEvent, parameters: Map<String, Any?>?) = pageView(Section.SHOP, event.pgn, parameters)

    /**
     * The page view of the activity now on screen.
     */
    @JvmStatic
    fun logScreenView(activity: Activity, screenName: String) =
        pageView(null, screenName, mapOf("ref_class" to activity.javaClass.simpleName))

    /**
     * A search page view with the search's own parameters.
     */
    @JvmStatic
    fun logEvent(pageName: String, params: ParamsSource) = pageView(Section.SEARCH, pageName, params.toParams())

    /**
     * The page view of one search result page; a filter applied since the last one is reported
     * with it.
     */
    @JvmStatic
    fun logShopItemList(params: ParamsSource) {
        val parameters = HashMap<String, Any?>(params.toParams())
        if (filterApplied) {
            parameters["filter"] = 1
            filterApplied = false
        }
        val pageName = parameters.remove("pgn") as? String ?: "search"
        pageView(Section.SEARCH, pageName, parameters)
    }

    /**
     * Chat pages are sent with the chat role and the shop they are about.
     */
    @JvmStatic
    fun trackEvent(pageName: String, chatRole: Enum<*>, shopUrl: String?) = trackChatEvent(pageName, chatRole, shopUrl)

    @JvmStatic
    fun trackChatEvent(pageName: String, chatRole: Enum<*>, shopUrl: String?) {
        pageView(Section.CHAT, pageName, mapOf("shopurl" to shopUrl, "cp" to mapOf("chat_role" to chatRole.name.lowercase())))
    }

    /**
     * Puts a parameter only when it has a value.
     */
    @JvmStatic
    fun <V> addParam(params: MutableMap<String, V>, key: String, value: V?) {
        if (value != null) params[key] = value
    }

    @JvmStatic
    fun <V> putParam(params: MutableMap<String, V>, key: String, value: V?) = addParam(params, key, value)

    @JvmStatic
    fun <V> put(params: MutableMap<String, V>, key: String, value: V?) = addParam(params, key, value)

    @JvmStatic
    fun putJson(json: JSONObject, key: String, value: Any?) {
        if (value != null) json.put(key, value)
    }
}
