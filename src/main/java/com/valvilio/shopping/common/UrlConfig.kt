/*
 * Builds the mall, account, points, wishlist and autocomplete URLs, choosing staging or production
 * hosts by APIEnvConfig.debugEnabled. Members declared with get() are worked out again on each
 * read, so changes to the flag or to the mall.server and webinit.server system properties show up
 * at once. Members with an initializer are fixed once, when the object first loads.
 * mallUrlWithScheme is the base for most mall paths: it is the mall.server property if set, else
 * https plus mallCookieDomain.
 */
package com.valvilio.shopping.common

import com.valvilio.shopping.Config
import com.valvilio.shopping.home.mobilewebhome.URLTypeMatcher
import jp.co.valvilio.api.APIEnvConfig

object UrlConfig {

    private val mallCookieDomain: String
        get() = if (APIEnvConfig.debugEnabled) {
            RAKUTEN_STG_DOMAIN
        } else {
            "${Config.mallEnvType.prefix}www.shop.example"
        }

    fun contactUrl(shopUrl: String) =
        "${mallUrlWithScheme}/contact/$shopUrl/?message_type=general"

    fun productUrl(shopName: String, baseSku: String) =
        "${mallUrlWithScheme}/shop/$shopName/product/$baseSku/"

    fun shopUrl(shopUrl: String) =
        "${mallUrlWithScheme}/shop/$shopUrl/"

    val cartTabUrl: String
        get() = "${mallUrlWithScheme}/cart/"

    val homeUrl: String
        get() = if (APIEnvConfig.debugEnabled) {
            "https://${RAKUTEN_STG_DOMAIN}"
        } else {
            "https://${Config.mallEnvType.prefix}www.shop.example/app/top/?ua=sp"
        }

    val mallDomain: String
        get() = mallCookieDomain

    val mallUrlWithScheme: String
        get() = System.getProperty("mall.server") ?: "https://${mallCookieDomain}"

    val webInitDomain: String
        get() = System.getProperty("webinit.server") ?: if (APIEnvConfig.debugEnabled) {
            "https://${RAKUTEN_STG_DOMAIN}"
        } else {
            "https://www.shop.example"
        }

    val MYR_URL: String
        get() = if (APIEnvConfig.debugEnabled) {
            "https://stg.account.example/gateway/start?clientId=YOUR_CLIENT_ID"
        } else {
            "https://account.example/gateway/start?clientId=YOUR_CLIENT_ID"
        }

    /**
     * This must stay above myOrderUrl and the other initialized URLs, because in debug those read
     * it through mallUrlWithScheme while the object loads.
     */
    val RAKUTEN_STG_DOMAIN: String = "${Config.mallEnvType.prefix}www.shop.example"
    val RAKUTEN_STG_URL: String = "https://${RAKUTEN_STG_DOMAIN}"

    /**
     * Fixed when the object loads, so a mall.server property set after that point does not affect
     * this value or the ones below.
     */
    val myOrderUrl: String = "${mallUrlWithScheme}/order/list/"
    val myCouponUrl: String = "${mallUrlWithScheme}/mycoupons/"
    val myMessagesUrl: String = "${mallUrlWithScheme}/messages/"
    val checkoutProcessUrls: List<String> =
        listOf(
            "cart",
            "buy/login",
            "buy/shipping",
            "buy/payment",
            "buy/complete",
            "checkout/cart",
            "checkout/login",
            "checkout/payment",
            "checkout/complete"
        ).map {
            "$mallUrlWithScheme/$it"
        }

    /**
     * The URL keeps a literal {keywords} token; nothing in this object fills it in.
     */
    val AUTO_COMPLETE_URL: String =
        if (APIEnvConfig.debugEnabled) {
            "https://stg.gateway.example/gsp-ac/autocomplete/v1/tw_mall_ac.item?h=5&sid=tw_mall_ac_item_009&ci=3&q={keywords}&format=json"
        } else {
            "https://catalog-gateway.example/gsp-ac/autocomplete/v1/tw_mall_ac.item?h=5&sid=tw_mall_ac_item_009&ci=3&q={keywords}&format=json"
        }

    val GPP_FULL_URL: String =
        (if (APIEnvConfig.debugEnabled) {
            "https://stg.points.example"
        } else {
            "https://points.example"
        }) + "/?hideheaderandfooter=true"

    val GPP_DOMAIN: String =
        if (APIEnvConfig.debugEnabled) {
            "stg.points.example"
        } else {
            "points.example"
        }

    /**
     * In debug this is RAKUTEN_STG_URL plus "/wishlist/"; the two variants below only add a src
     * query.
     */
    val BOOKMARK_URL: String =
        (if (APIEnvConfig.debugEnabled) {
            RAKUTEN_STG_URL
        } else {
            "https://www.shop.example"
        }) + "/wishlist/"

    val BOOKMARK_PRODUCT_URL: String = BOOKMARK_URL + "?src=product"

    val BOOKMARK_SHOP_URL: String = BOOKMARK_URL + "?src=shop"

    val MYR_DOMAIN: String =
        if (APIEnvConfig.debugEnabled) {
            "stg.account.example"
        } else {
            "account.example"
        }

    /**
     * The URLTypeMatcher is built on first access to urlTypeMatcher and is then shared.
     */
    private val urlTypeMatcherLazy = lazy { URLTypeMatcher() }
    val urlTypeMatcher: URLTypeMatcher
        get() = urlTypeMatcherLazy.value
}
