/*
 * Sorts URLs into URLType values with an Android UriMatcher whose codes are the enum ordinals,
 * filled by registerUris from the constructor. matchType maps a code back through URLType.values()
 * and then refines two cases. SEARCH becomes SHOP_SEARCH when a non-empty sid query parameter is
 * present. PRODUCT becomes ADDON_SUBITEM_LISTING when the fragment page is show_addon. match wraps
 * matchType with a one-entry cache of the last URL string and its result.
 */
package com.valvilio.shopping.home.mobilewebhome;

import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valvilio.shopping.common.UrlConfig;

import java.util.EnumSet;
import java.util.Set;

import jp.co.valvilio.api.APIEnvConfig;

public class URLTypeMatcher {
    /**
     * The host is chosen once at class load from the debug flag. It is registered with a null
     * path, so only the bare host root maps to TW_POINT.
     */
    public static final String twPointDomain = APIEnvConfig.debugEnabled ?
        "staging-points.example" :
        "points.example";

    /**
     * The same debug flag picks the sign-in host whose sso/authorize path gives OMNI_LOGIN.
     */
    public static final String loginDomain = APIEnvConfig.debugEnabled ?
            "staging-login.example" :
            "login.example";


    /**
     * Twelve types, and every entry of checkoutTypes is also in this set.
     */
    public static final Set<URLType> passThroughTypes = EnumSet.of(
            URLType.CHECKOUT_SIGN_IN,
            URLType.CHECKOUT_SHIPPING,
            URLType.CHECKOUT_PAYMENT,
            URLType.CHECKOUT_COMPLETE,
            URLType.NOT_YET_SUPPORTED,
            URLType.EVENT,
            URLType.ADJUST_REDIRECT,
            URLType.MAXYMISER,
            URLType.MALL_OMNI_LOGIN,
            URLType.OMNI_LOGIN,
            URLType.MEMBER_COUPON,
            URLType.REBATES);

    /**
     * The sign-in pages MemberWebLogin fills in.
     */
    public static final Set<URLType> LOGIN_URL_TYPES = EnumSet.of(
            URLType.MALL_OMNI_LOGIN,
            URLType.CHECKOUT_SIGN_IN
    );

    public static final Set<URLType> cartTypes = EnumSet.of(
            URLType.CART
    );

    public static final Set<URLType> checkoutTypes = EnumSet.of(
            URLType.CHECKOUT_SIGN_IN,
            URLType.CHECKOUT_SHIPPING,
            URLType.CHECKOUT_PAYMENT,
            URLType.CHECKOUT_COMPLETE
    );

    /**
     * Every code registered here is a non-negative ordinal, so it never collides with NO_MATCH,
     * which is -1.
     */
    public UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Together with lastUrl this forms the one-entry cache that match reads. It starts as
     * NOT_YET_SUPPORTED, and lastUrl starts as null.
     */
    public URLType urlType = URLType.NOT_YET_SUPPORTED;
    public String lastUrl;

    public URLTypeMatcher() {
        registerUris();
    }

    public final URLType matchType(@NonNull Uri uri) {
        int match = uriMatcher.match(uri);
        URLType searchURLType;
        // UriMatcher returns the negative NO_MATCH for unregistered hosts or paths. Any other code
        // was taken from ordinal(), so values()[match] recovers the type.
        if (match < 0) {
            searchURLType = URLType.NOT_YET_SUPPORTED;
        } else {
            searchURLType = URLType.values()[match];
        }

        // Example: host/search/shoes/?sid=42 matches SEARCH, and the non-empty sid turns it into
        // SHOP_SEARCH. An empty sid= keeps SEARCH.
        if (searchURLType == URLType.SEARCH) {
            String searchSiteURLParameter = uri.getQueryParameter("sid");
            if (!TextUtils.isEmpty(searchSiteURLParameter)) {
                searchURLType = URLType.SHOP_SEARCH;
            }
        }

        String fragment = uri.getFragment();
        if (!TextUtils.isEmpty(fragment)) {
            // Only the text before the first question mark counts as the page. A fragment made
            // only of question marks splits into an empty array, and the length check skips that
            // case.
            String[] fragments = fragment.split("\\?");
            if (fragments.length >= 1) {
                String page = fragments[0];
                if (searchURLType == URLType.PRODUCT && "show_addon".equals(page)) {
                    //a product add-on listing screen. e.g.
                    // /shop/<shop_id>/product/<item_id>#show_addon
                    searchURLType = URLType.ADDON_SUBITEM_LISTING;
                }
            }

        }

        return searchURLType;
    }

    /**
     * The mall host is read once here, so a later change in UrlConfig does not reach this
     * instance. In these patterns * matches one path segment of any text and # matches one segment
     * of digits.
     */
    public final void registerUris() {
        String host = UrlConfig.INSTANCE.getMallDomain();

        final String anySegment = "*";
        final String lineHost = "line.naver.jp";
        final String lineTooltipUri = "/ti/p/*";
        final String affiliateDomain = "affiliate.example";
        final String googleAdDomain = "googleads.g.doubleclick.net";

        // Three search path depths share one code: keyword plus a numeric segment, keyword alone,
        // and bare search/.
        uriMatcher.addURI(host, "search/" + anySegment + "/#/",
                URLType.SEARCH.ordinal());
        uriMatcher.addURI(host, "search/" + anySegment + "/",
                URLType.SEARCH.ordinal());
        uriMatcher.addURI(host, "search/", URLType.SEARCH.ordinal());

        uriMatcher.addURI(host, "ranking/" + anySegment + "/#/",
                URLType.RANKING.ordinal());
        uriMatcher.addURI(host, "ranking/" + anySegment + "/",
                URLType.RANKING.ordinal());
        uriMatcher.addURI(host, "ranking/", URLType.RANKING.ordinal());

        // The category id segment must be all digits to match.
        uriMatcher.addURI(host, "category/#/",
                URLType.CATEGORY_SEARCH.ordinal());
        //url eg: /shop/<shop_id>/product/<item_id>/
        uriMatcher.addURI(host, "shop/" + anySegment
                + "/product/" + anySegment + "/", URLType.PRODUCT.ordinal());
        //url eg: /shop/<shop_id>/product/<item_id>/<sub_path>/
        uriMatcher.addURI(host, "shop/" + anySegment
                + "/product/" + anySegment + "/" + anySegment + "/",
                URLType.PRODUCT.ordinal());

        uriMatcher.addURI(host, "shop/" + anySegment + "/search/", URLType.PRODUCTS.ordinal());
        uriMatcher.addURI(host, "shop/" + anySegment + "/search/" + anySegment + "/",
                URLType.SHOP_SEARCH.ordinal());
        uriMatcher.addURI(host, "shop/" + anySegment + "/search/" + anySegment + "/" + anySegment
                + "/", URLType.SHOP_SEARCH.ordinal());
        uriMatcher.addURI(host, "shop/" + anySegment + "/category/" + anySegment + "/",
                URLType.SHOP_CATEGORY_SEARCH.ordinal());
        uriMatcher.addURI(host, "shop/" + anySegment + "/info/", URLType.SHOP_INFO.ordinal());
        uriMatcher.addURI(host, "shop/" + anySegment + "/products/", URLType.PRODUCTS.ordinal());
        uriMatcher.addURI(host, "shop/" + anySegment + "/product/", URLType.PRODUCTS.ordinal());
        uriMatcher.addURI(host, "shop/" + anySegment + "/review/", URLType.SHOP_REVIEW.ordinal());
        uriMatcher.addURI(host, "shop/" + anySegment + "/review/"+ anySegment + "/",
                URLType.PRODUCT_REVIEW.ordinal());
        uriMatcher.addURI(host, "shop/" + anySegment + "/campaign/" +  anySegment + "/",URLType.CAMPAIGN.ordinal());
        // Only the shop id with nothing after it is SHOP_TOP.
        uriMatcher.addURI(host, "shop/" + anySegment + "/", URLType.SHOP_TOP.ordinal());

        uriMatcher.addURI(host, "contact/" + anySegment, URLType.SHOP_CONTACT.ordinal());

        uriMatcher.addURI(host, "wishlist", URLType.WISHLIST.ordinal());
        uriMatcher.addURI(host, "browsing_history", URLType.BROWSING_HISTORY.ordinal());


        // The null path maps the bare mall host, with no path, to PC_HOME.
        uriMatcher.addURI(host, null, URLType.PC_HOME.ordinal());



        uriMatcher.addURI(host, "app/top/",
                URLType.HOME.ordinal());
        // This pattern is one segment deeper than app/top/, so it stays apart from HOME and from
        // app/top/chatbot.
        uriMatcher.addURI(host, "app/top/maxymiser/" + anySegment + "/",
                URLType.MAXYMISER.ordinal());

        // LINE add as a friend
        uriMatcher.addURI(lineHost, lineTooltipUri,
                URLType.LINE_ADD_AS_A_FRIEND.ordinal());

        // event
        uriMatcher.addURI(host, "app/event/" + anySegment + "/",
                URLType.EVENT.ordinal());
        // Paths with one to three segments after event/ all give EVENT.
        uriMatcher.addURI(host, "event/" + anySegment + "/",
                URLType.EVENT.ordinal());
        uriMatcher.addURI(host, "event/" + anySegment + "/" + anySegment + "/",
                URLType.EVENT.ordinal());
        uriMatcher.addURI(host, "event/" + anySegment + "/" + anySegment + "/" + anySegment + "/",
                URLType.EVENT.ordinal());

        //checkout
        uriMatcher.addURI(host, "cart",
                URLType.CART.ordinal());
        // This sign-in path and both checkout login paths produce the two types in
        // LOGIN_URL_TYPES.
        uriMatcher.addURI(host, "member/signin",
                URLType.MALL_OMNI_LOGIN.ordinal());
        uriMatcher.addURI(host, "member_coupons/" + anySegment,
                URLType.MEMBER_COUPON.ordinal());
        // rebates gives REBATES with or without one extra segment.
        uriMatcher.addURI(host, "rebates",
                URLType.REBATES.ordinal());
        uriMatcher.addURI(host, "rebates/" + anySegment,
                URLType.REBATES.ordinal());

        // Any single path segment on this host is AFFILIATE_REDIRECT.
        uriMatcher.addURI(affiliateDomain, "/" + anySegment,
            URLType.AFFILIATE_REDIRECT.ordinal());

        uriMatcher.addURI(googleAdDomain, "/pcs/click",
                URLType.GOOGLE_AD_REDIRECT.ordinal());

        uriMatcher.addURI(host, "cart",
                URLType.CART.ordinal());
        // The buy/ and checkout/ paths both map to checkout types; shipping exists only in the
        // buy/ form.
        uriMatcher.addURI(host, "buy/login",
                URLType.CHECKOUT_SIGN_IN.ordinal());
        uriMatcher.addURI(host, "buy/shipping",
                URLType.CHECKOUT_SHIPPING.ordinal());
        uriMatcher.addURI(host, "buy/payment",
                URLType.CHECKOUT_PAYMENT.ordinal());
        uriMatcher.addURI(host, "buy/complete",
                URLType.CHECKOUT_COMPLETE.ordinal());

        uriMatcher.addURI(host, "order/einvoice/" + anySegment,
                URLType.ELECTRONIC_INVOICE.ordinal());

        // checkout urls
        uriMatcher.addURI(host,"checkout/login",
            URLType.CHECKOUT_SIGN_IN.ordinal());
        uriMatcher.addURI(host,"checkout/payment",
            URLType.CHECKOUT_PAYMENT.ordinal());
        uriMatcher.addURI(host,"checkout/complete",
            URLType.CHECKOUT_COMPLETE.ordinal());
        uriMatcher.addURI(host,"checkout/cart",
            URLType.CART.ordinal());

        uriMatcher.addURI(loginDomain, "sso/authorize", URLType.OMNI_LOGIN.ordinal());

        // Every one-segment path on this host is ADJUST_REDIRECT.
        uriMatcher.addURI("app.adjust.com",
                anySegment,
                URLType.ADJUST_REDIRECT.ordinal());

        uriMatcher.addURI(twPointDomain, null,
            URLType.TW_POINT.ordinal());

        // The chatbot segment is matched as exact text under app/top.
        uriMatcher.addURI(host, "app/top/chatbot", URLType.CHAT_BOT.ordinal());
    }

    /**
     * given a URL, match it to the {@link URLType}; the result for the last URL is reused
     */
    public URLType match(String url) {
        // Null or empty input returns NOT_YET_SUPPORTED and leaves the cache untouched.
        if(!TextUtils.isEmpty(url)) {
            // Strings are compared exactly, so a repeat returns the stored type without parsing. A
            // trailing slash or a changed query counts as a new URL and replaces the cache.
            if(!url.equals(lastUrl)) {
                lastUrl = url;
                urlType = matchType(Uri.parse(url));

            }
            return urlType;
        }
        return URLType.NOT_YET_SUPPORTED;
    }


    /**
     * Each constant's ordinal is its UriMatcher code, and values()[code] maps it back, so
     * registration and lookup stay consistent whatever the constant order.
     */
    public enum URLType {
        SEARCH(true),
        CATEGORY_SEARCH(true),
        /**
         * Comes both from its own shop search patterns and from the sid rewrite of SEARCH.
         */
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

        // LINE add as a friend
        LINE_ADD_AS_A_FRIEND(false),

        EVENT(false),

        // checkout
        CART(false),
        CHECKOUT_SIGN_IN(false),
        CHECKOUT_SHIPPING(false),
        CHECKOUT_PAYMENT(false),
        CHECKOUT_COMPLETE(false),

        CHAT_BOT(false),

        MAXYMISER(false),

        ADJUST_REDIRECT(false),

        TW_POINT(false),

        MALL_OMNI_LOGIN(false),
        OMNI_LOGIN(false),

        MEMBER_COUPON(false),
        AFFILIATE_REDIRECT(false),
        GOOGLE_AD_REDIRECT(false),

        /**
         * Not registered with the matcher; matchType produces it only by rewriting PRODUCT.
         */
        ADDON_SUBITEM_LISTING(true),

        REBATES(false),

        /**
         * Not registered either; it is the result for no match and for empty input, and the
         * initial cached value.
         */
        NOT_YET_SUPPORTED(false),
        ELECTRONIC_INVOICE(false);

        /**
         * Set per constant. False for CART, EVENT and the checkout, login and redirect types,
         * among others.
         */
        private boolean isNative;

        URLType(boolean isNative){
            this.isNative = isNative;
        }

        /**
         * returns true, if this type of URL is supported natively
         */
        public boolean isNative() {
            return isNative;
        }
    }
}
