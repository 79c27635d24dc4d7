package com.valvilio.shopping.common.tracking

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import app.tracking.AnalyticsTracker2
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Marks the mall's web links with the page of the app they were opened from ("scid") and reports
 * shop actions. Debug builds create it with debug set.
 */
class TrackingHelper @JvmOverloads constructor(context: Context? = null, val debug: Boolean = false) {

    enum class PageID(val id: String) {
        ShopTop("shop_top"),
        FaqPayment("faq_payment"),
        ProductRanking("product_ranking"),
        MemberCartFromApp("member_cart_from_app"),
        CartShip2OtherAddress("cart_ship2otheraddress"),
        CartUseOtherPayment("cart_useotherpayment"),
        Terms("terms"),
        ForgotPassword("forgot_password"),
        MigratePlayAccount("migrate_play_account"),
        PrivacyPolicy("privacy_policy"),
        AccountSettings("account_settings"),
        PasswordSetting("password_setting"),
        ShippingAddress("shipping_address"),
        CreditCardInfo("credit_card_info"),
        CancelMembership("cancel_membership"),
        ContactMerchant("contact_merchant")
    }

    enum class ShareItem { Shop }

    enum class VariantSelection { None, Deselect, Select }

    enum class WishlistEvent { REMOVE }

    /**
     * code is the device type the mall's servers know: "3" a phone, "4" a tablet.
     */
    enum class DeviceType(val code: String) {
        AppAndroidSP("3"),
        AppAndroidTab("4")
    }

    /**
     * Runs tracking calls off the caller's thread.
     */
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    init {
        context?.let { deviceType = (if (isTablet(it)) DeviceType.AppAndroidTab else DeviceType.AppAndroidSP).code }
    }

    /**
     * Adds the scid of the page, "AppAndroidSP_shop_top" for example; shared links get "share_"
     * before it.
     */
    @JvmOverloads
    fun appendTrackingParams(url: String, pageID: PageID, isShare: Boolean = false): String =
        Uri.parse(url).buildUpon()
            .appendQueryParameter(SCID, (if (isShare) "share_" else "") + scid(pageID.id))
            .build().toString()

    @JvmOverloads
    fun addTrackingParams(url: String, pageID: PageID, isShare: Boolean = false) = appendTrackingParams(url, pageID, isShare)

    @JvmOverloads
    fun addTrackingParameters(url: String, pageID: PageID, isShare: Boolean = false) = appendTrackingParams(url, pageID, isShare)

    fun buildTrackedUrl(url: String, pageID: PageID) = appendTrackingParams(url, pageID)

    fun getTrackingUrl(url: String, pageID: PageID) = appendTrackingParams(url, pageID)

    fun createUrlBuilder(url: String, pageID: PageID): Uri.Builder = Uri.parse(appendTrackingParams(url, pageID)).buildUpon()

    fun addShareTracking(url: String, item: ShareItem): String =
        Uri.parse(url).buildUpon()
            .appendQueryParameter(SCID, "share_" + scid(item.name.lowercase()))
            .build().toString()

    fun trackShare(item: ShareItem) = AnalyticsTracker2.track("${item.name.lowercase()}:share-button.tap")

    fun trackBuyNow(selection: VariantSelection) = trackProductAction("buy-now-button.tap", selection)

    fun trackAddToCart(selection: VariantSelection) = trackProductAction("add-to-cart-button.tap", selection)

    fun trackAddToWishlist(selection: VariantSelection) = trackProductAction("add-to-wishlist-button.tap", selection)

    private fun trackProductAction(element: String, selection: VariantSelection) =
        AnalyticsTracker2.logEventWithParams("product-detail:$element", mapOf("cp" to mapOf("variant" to selection.name.lowercase())))

    fun trackWishlistEvent(categoryId: String?, shopUrl: String?, baseSku: String?, event: WishlistEvent) =
        AnalyticsTracker2.logEventWithParams(
            "wishlist:${event.name.lowercase()}",
            mapOf("genre" to categoryId, "shopurl" to shopUrl, "itemid" to baseSku?.let { listOf("${shopUrl.orEmpty()}/$it") })
        )

    /**
     * The ranking page of a period ("ranking_daily", "ranking_weekly") and category.
     */
    fun trackRankingPage(period: Enum<*>, categoryId: String?) =
        AnalyticsTracker2.trackEvent(AnalyticsTracker2.Section.RANKING, "ranking_${period.name.lowercase()}", mapOf("genre" to categoryId))

    fun trackCheckoutPayment(shippingMethodName: String?) =
        AnalyticsTracker2.logEventWithParams("checkout:payment", mapOf("cp" to mapOf("shipping_method" to shippingMethodName)))

    companion object {
        private const val SCID = "scid"

        @JvmField
        val INSTANCE = TrackingHelper()

        /**
         * Query parameters that carry a tracking id; a link with one is loaded once so the visit
         * is counted.
         */
        @JvmField
        val trackingSCIDs = listOf(SCID, "sc_id")

        /**
         * The device type code of this device, known once a helper was created with a context.
         */
        @JvmStatic
        var deviceType: String? = null

        private fun scid(id: String) =
            (DeviceType.values().firstOrNull { it.code == deviceType } ?: DeviceType.AppAndroidSP).name + "_" + id

        @JvmStatic
        fun isTablet(context: Context) =
            context.resources.configuration.smallestScreenWidthDp >= 600 ||
                (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

        @JvmStatic
        fun getClientDeviceCode(activity: Activity) =
            (if (isTablet(activity)) DeviceType.AppAndroidTab else DeviceType.AppAndroidSP).code

        /**
         * Requests the link in the background, following redirects when asked.
         */
        @JvmStatic
        fun loadTrackingUrl(url: String, followRedirects: Boolean) {
            INSTANCE.executor.submit {
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.instanceFollowRedirects = followRedirects
                    connection.responseCode
                    connection.disconnect()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
