package app.tracking

import android.net.Uri
import com.valvilio.shopping.App
import com.valvilio.shopping.common.UrlConfig
import com.valvilio.shopping.common.tracking.TrackingHelper

/**
 * Marks the mall's web links with the page of the app they were opened from ("scid") and builds
 * the links the app shares. App keeps one (App.tracker); the debug settings replace it.
 */
class CartUrls {

    /**
     * The app pages that open mall links; id is the page part of the scid.
     */
    enum class UrlPageType(val id: String) {
        MemberCartFromApp("member_cart_from_app"),
        FAQ("faq"),
        PrivacyPolicy("privacy_policy"),
        Terms("terms"),
        PointClub("point_club"),
        MyOrder("my_order"),
        MyCoupon("my_coupon"),
        MyMessage("my_message")
    }

    /**
     * What a shared link points at.
     */
    enum class UrlType { Shop, Product }

    /**
     * Adds the share scid of the link type, "share_AppAndroidSP_shop" for example.
     */
    fun addShareTracking(url: String, type: UrlType): String =
        Uri.parse(url).buildUpon()
            .appendQueryParameter(SCID, "share_" + scid(type.name.lowercase()))
            .build().toString()

    object UrlFactory {
        @JvmStatic
        fun create(url: String, type: UrlPageType): String = resolve(url, type)
    }

    companion object UrlResolver {
        private const val SCID = "scid"

        /**
         * Query parameters that carry a tracking id; a link with one is loaded once in the
         * background web view so the visit is counted.
         */
        @JvmField
        val urls = listOf(SCID, "sc_id")

        /**
         * A hidden web view, made on first use, that loads tracked links.
         */
        @JvmField
        val backgroundWebView = lazy(WebViewFactory())

        /**
         * Tablets report "AppAndroidTab" in the scid and the user agent, phones "AppAndroidSP".
         */
        @JvmStatic
        fun isTablet(): Boolean = TrackingHelper.isTablet(App.instance)

        private fun scid(id: String) =
            (if (isTablet()) TrackingHelper.DeviceType.AppAndroidTab else TrackingHelper.DeviceType.AppAndroidSP).name + "_" + id

        /**
         * Adds the scid of the page, "AppAndroidSP_my_order" for example.
         */
        @JvmStatic
        fun resolve(url: String, type: UrlPageType): String =
            Uri.parse(url).buildUpon()
                .appendQueryParameter(SCID, scid(type.id))
                .build().toString()

        /**
         * The link to share: a shop's page from its (encoded) shop code, or a product's own URL,
         * with the tracker's share scid.
         */
        @JvmStatic
        fun buildShareUrl(tracker: CartUrls, path: String?, type: UrlType): String {
            val url = when (type) {
                UrlType.Shop -> UrlConfig.shopUrl(path.orEmpty())
                UrlType.Product -> path.orEmpty()
            }
            return tracker.addShareTracking(url, type)
        }
    }
}
