package app.deeplink

import com.valvilio.shopping.home.mobilewebhome.URLTypeMatcher
import java.util.EnumSet

/**
 * The URL types of the in-app router and the web views. ActivityLauncher.launch2 branches on the
 * position of a type in LinkType, so the order is fixed: it follows the older
 * URLTypeMatcher.URLType (SEARCH 0 … CHAT_BOT 24), without MAXYMISER, with the point page at 26,
 * the two login types at 28 and 29, the affiliate redirect at 31 and the add-on listing at 33.
 */
object ErrorCodeRegistry {

    enum class LinkType(val enabled: Boolean) {
        SEARCH(true),
        CATEGORY_SEARCH(true),
        SHOP_SEARCH(true),
        SHOP_CATEGORY_SEARCH(true),
        PRODUCT(true),
        CAMPAIGN(true),
        RANKING(true),
        PRODUCTS(true),
        PRODUCT_REVIEW(true),
        SHOP_TOP(true),
        SHOP_CONTACT(false),
        SHOP_INFO(true),
        SHOP_REVIEW(true),
        PC_HOME(true),
        HOME(true),
        WISHLIST(true),
        BROWSING_HISTORY(true),
        LINE_ADD_AS_A_FRIEND(false),
        EVENT(false),
        CART(false),
        CHECKOUT_SIGN_IN(false),
        CHECKOUT_SHIPPING(false),
        CHECKOUT_PAYMENT(false),
        CHECKOUT_COMPLETE(false),
        CHAT_BOT(false),
        ADJUST_REDIRECT(false),
        TW_POINT(false),
        // 27 and 37..41 are types the older matcher has no rule for; their names are not known.
        RESERVED_27(false),
        MALL_MEMBER_LOGIN(false),
        OMNI_LOGIN(false),
        MEMBER_COUPON(false),
        AFFILIATE_REDIRECT(false),
        GOOGLE_AD_REDIRECT(false),
        ADDON_SUBITEM_LISTING(true),
        REBATES(false),
        NOT_YET_SUPPORTED(false),
        ELECTRONIC_INVOICE(false),
        CUSTOM_TAB_37(false),
        CUSTOM_TAB_38(false),
        CUSTOM_TAB_39(false),
        CUSTOM_TAB_40(false),
        CUSTOM_TAB_41(false),
    }

    /** Checkout pages: a load error on them is reported. */
    @JvmField
    val defaultKinds: Set<LinkType> = EnumSet.of(
        LinkType.CHECKOUT_SIGN_IN,
        LinkType.CHECKOUT_SHIPPING,
        LinkType.CHECKOUT_PAYMENT,
        LinkType.CHECKOUT_COMPLETE,
    )

    /** Login and member pages: a load error on them is reported. */
    @JvmField
    val accountKinds: Set<LinkType> = EnumSet.of(
        LinkType.MALL_MEMBER_LOGIN,
        LinkType.OMNI_LOGIN,
        LinkType.MEMBER_COUPON,
    )

    /** Types a web view loads itself rather than handing to a native screen. */
    @JvmField
    val webViewKinds: Set<LinkType> = EnumSet.of(
        LinkType.CHECKOUT_SIGN_IN,
        LinkType.CHECKOUT_SHIPPING,
        LinkType.CHECKOUT_PAYMENT,
        LinkType.CHECKOUT_COMPLETE,
        LinkType.NOT_YET_SUPPORTED,
        LinkType.EVENT,
        LinkType.ADJUST_REDIRECT,
        LinkType.MALL_MEMBER_LOGIN,
        LinkType.OMNI_LOGIN,
        LinkType.MEMBER_COUPON,
        LinkType.REBATES,
    )

    /** Web-view types with their own handling (the login hand-offs), kept out of the plain load. */
    @JvmField
    val excludedKinds: Set<LinkType> = EnumSet.of(
        LinkType.MALL_MEMBER_LOGIN,
        LinkType.OMNI_LOGIN,
    )

    private val matcher by lazy { URLTypeMatcher() }

    /** The type of a URL by the matcher's rules; a URL no rule matches is NOT_YET_SUPPORTED. */
    @JvmStatic
    @Synchronized
    fun classify(url: String?): LinkType {
        if (url.isNullOrEmpty()) return LinkType.NOT_YET_SUPPORTED
        return when (val type = matcher.match(url)) {
            URLTypeMatcher.URLType.MALL_OMNI_LOGIN -> LinkType.MALL_MEMBER_LOGIN
            URLTypeMatcher.URLType.MAXYMISER -> LinkType.NOT_YET_SUPPORTED
            else -> LinkType.valueOf(type.name)
        }
    }
}
