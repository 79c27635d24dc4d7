package com.valvilio.shopping.common.tracking

import com.valvilio.shopping.common.tracking.rat.ProductDetailTrackEvent
import com.valvilio.shopping.common.tracking.rat.ProductRankingPageTrackEvent
import com.valvilio.shopping.common.tracking.rat.RecommendationTrackEvent
import com.valvilio.shopping.common.tracking.rat.SearchBarClickEvent
import com.valvilio.shopping.common.tracking.rat.SearchPageTrackEvent
import com.valvilio.shopping.search.SearchMode
import com.valvilio.tech.mobile.analytics.RatTracker

/**
 * RAT page views and taps of the app's screens. A page view is sent as a "pv" event with the page
 * name ("pgn") and site section ("ssc"); a tap as a "click" event with its target element
 * ("target_ele").
 */
object RATService {

    @JvmStatic
    val instance: RATService
        get() = this

    @JvmStatic
    val sharedInstance: RATService
        get() = this

    /**
     * The site section ("ssc") a page belongs to.
     */
    enum class PageGroup(val value: String) {
        SHOP("shop"),
        SEARCH("search"),
        WISH_LIST("wish-list"),
        MEMBER_SERVICE("member-service"),
        INFO("info"),
        ERROR("error")
    }

    /**
     * Which shop information page is shown; NONE sends no page view.
     */
    enum class ShopInfoType(val pgn: String) {
        NONE(""),
        RETURN_POLICY("shop_info_return-policy"),
        PAYMENT_OPTION("shop_info_payment-option"),
        SHIPPING_OPTION("shop_info_shipping-option")
    }

    /**
     * The outcome of signing in and of filling in the member information afterwards.
     */
    enum class SignInResultType(val value: String) {
        SIGN_IN_SUCCESS("sign-in-success"),
        SIGN_IN_FAIL("sign-in-fail"),
        SIGN_IN_INFO_NEED("sign-in-info-need"),
        SIGN_IN_INFO_SUCCESS("sign-in-info-success"),
        SIGN_IN_INFO_FAIL("sign-in-info-fail")
    }

    /**
     * Sends one RAT event of the given type; null values are left out.
     */
    private fun send(eventType: String, params: Map<String, Any?>) {
        val parameters = HashMap<String, Any>()
        params.forEach { (key, value) -> if (value != null) parameters[key] = value }
        RatTracker.createEvent(eventType, parameters).track()
    }

    private fun pageView(group: PageGroup?, pageName: String, params: Map<String, Any?>?) {
        val parameters = HashMap<String, Any?>()
        params?.let { parameters.putAll(it) }
        parameters["pgn"] = pageName
        group?.let { parameters["ssc"] = it.value }
        send("pv", parameters)
    }

    private fun click(pageName: String?, targetElement: String, params: Map<String, Any?>? = null) {
        val parameters = HashMap<String, Any?>()
        params?.let { parameters.putAll(it) }
        pageName?.let { parameters["pgn"] = it }
        parameters["target_ele"] = targetElement
        send("click", parameters)
    }

    // Page views.
    @JvmStatic fun trackPageView(pageName: String) = pageView(null, pageName, null)
    @JvmStatic fun trackPageView(group: PageGroup, pageName: String) = pageView(group, pageName, null)
    @JvmStatic fun trackPage(group: PageGroup, pageName: String) = pageView(group, pageName, null)
    @JvmStatic fun reportPageOpen(group: PageGroup, pageName: String) = pageView(group, pageName, null)
    @JvmStatic fun sendPageView(group: PageGroup, pageName: String, params: Map<String, Any?>?) =
        pageView(group, pageName, params)

    @JvmStatic fun trackPageView(event: ProductRankingPageTrackEvent, params: Map<String, Any?>?) =
        pageView(null, event.pgn, params)

    @JvmStatic fun trackEvent(event: ProductDetailTrackEvent, params: Map<String, Any?>?) =
        pageView(PageGroup.SHOP, event.pgn, params)

    @JvmStatic fun trackEvent(event: RecommendationTrackEvent, params: Map<String, Any?>?) =
        pageView(null, event.pgn, params)

    /**
     * The keyword search page, of the whole mall or of one shop.
     */
    @JvmStatic fun trackSearchMode(searchMode: SearchMode) {
        val event = if (searchMode is SearchMode.InShop) {
            SearchPageTrackEvent.ShopSearchByKeywordsScreen
        } else {
            SearchPageTrackEvent.GlobalSearchByKeywordsScreen
        }
        pageView(PageGroup.SEARCH, event.pgn, null)
    }

    /**
     * A category level of the category browser; the level fills the page name's %s.
     */
    @JvmStatic fun trackShopCategoryScreenShown(searchMode: SearchMode, categoryIndex: Int) {
        val event = if (searchMode is SearchMode.InShop) {
            SearchPageTrackEvent.ShopBrowseCategoriesScreen
        } else {
            SearchPageTrackEvent.GlobalBrowseCategoriesScreen
        }
        pageView(PageGroup.SEARCH, String.format(event.pgn, categoryIndex), null)
    }

    // Taps named by their target element, "page:element.tap".
    @JvmStatic fun trackEvent(targetElement: String) = click(null, targetElement)
    @JvmStatic fun trackTap(targetElement: String) = click(null, targetElement)
    @JvmStatic fun trackTapAction(targetElement: String) = click(null, targetElement)

    @JvmStatic fun trackWishListClick() = click(null, "add-to-wish-list.tap")

    @JvmStatic fun trackSearchBarClick(pageName: String, event: SearchBarClickEvent) =
        click(pageName, event.targetEle)

    @JvmStatic fun trackSignInResult(result: SignInResultType) = click("sign-in", result.value)

    /**
     * A tapped product card: the item key goes in "itemid", its place in the list in "cp".
     */
    @JvmStatic fun trackProductCardTap(definition: String, itemKey: String?, elementTag: Int?, productTag: Int?) =
        click(
            null, definition, mapOf(
                "itemid" to itemKey?.let { listOf(it) },
                "cp" to mapOf("position-absolute" to elementTag, "position-relative" to productTag).filterValues { it != null }
            )
        )
}
