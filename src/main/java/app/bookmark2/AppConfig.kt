package app.bookmark2

import app.deeplink.ErrorCodeRegistry
import com.valvilio.shopping.common.UrlConfig
import java.net.URLEncoder

/**
 * The mall addresses the screens open, read from UrlConfig.
 */
object AppConfig {

    @JvmField
    val BOOKMARK_URL: String = UrlConfig.BOOKMARK_URL

    @JvmField
    val bookmarkUrl: String = UrlConfig.BOOKMARK_URL

    @JvmField
    val pointClubUrlKey: String = UrlConfig.MYR_URL

    @JvmField
    val myOrderUrlKey: String = UrlConfig.myOrderUrl

    @JvmField
    val myCouponUrlKey: String = UrlConfig.myCouponUrl

    @JvmField
    val myMessageUrlKey: String = UrlConfig.myMessagesUrl

    @JvmField
    val omniLoginHost: String = UrlConfig.MYR_DOMAIN

    // Paths (no trailing slash) reached by buying without sign-in from the cart
    @JvmField
    val specialFlowPaths: Set<String> = setOf("/buy/shipping")

    @JvmStatic
    fun getBaseUrl(): String = UrlConfig.mallUrlWithScheme

    // The mall page of the shop with this shop URL (slug)
    @JvmStatic
    fun createUrl(shopUrl: String): String = UrlConfig.shopUrl(shopUrl)

    @JvmStatic
    fun baseUrl(): String = UrlConfig.mallUrlWithScheme

    @JvmStatic
    fun baseHost(): String = UrlConfig.mallDomain

    @JvmStatic
    fun serverHost(): String = UrlConfig.mallDomain

    @JvmStatic
    fun authHost(): String = UrlConfig.webInitDomain

    @JvmStatic
    fun pcHomeUrl(): String = UrlConfig.homeUrl

    @JvmStatic
    fun buildSkuUrl(shopUrl: String, baseSku: String): String = UrlConfig.productUrl(shopUrl, baseSku)

    @JvmStatic
    fun encodeParam(value: String): String = URLEncoder.encode(value, "UTF-8")

    /**
     * The classifier the web screens tell the URL type of a page with (the router's rules).
     */
    @JvmStatic
    fun createUrlClassifier(): ErrorCodeRegistry = ErrorCodeRegistry

    @JvmStatic
    fun errorCodeRegistry(): ErrorCodeRegistry = ErrorCodeRegistry
}
