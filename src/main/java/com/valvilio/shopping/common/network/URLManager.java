/*
 * Builds web URLs for the currently selected mall and reads the config from MallConfigManager on
 * every call. Most builders wrap the config in a MallDomain, which derives the secure,
 * international, plain and mobile hosts and adds a test prefix in mock mode. They then append
 * paths and query parameters to a Uri.Builder taken from it. The global and United States markets,
 * as detected by GMUtils, get their own fixed hosts for several account, legal and cart pages.
 * Feature URLs are derived differently: from a localized feature map URL plus an id chosen per
 * feature and language.
 */
package com.valvilio.shopping.common.network;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.home.mobilewebhome.URLTypeMatcher;

import java.util.Locale;

import jp.co.valvilio.api.Config;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;

public class URLManager {

    private static final String TAG = URLManager.class.getSimpleName();

    /**
     * Pages that buildUrl can address. Each constant has a case there except CONTACT_US, which
     * falls to the default and yields null.
     */
    public enum URLType {
        TERMS_AND_CONDITIONS,
        REGISTER_MEMBER,
        FORGOT_PASSWORD,
        CREATE_GLOBAL_PROFILE,
        CHECKOUT,
        MYORDER,
        MYCOUPON,
        PRIVACY_POLICY,
        CONTACT_US,
        TAX_INFO,
        SHOPPING_GUIDE,
        POINT_TRANSACTIONS,
        ACCOUNT_SETTINGS,
        PASSWORD_SETTING,
        CONTACT_SETTINGS,
        CREDIT_CARD_INFO,
        PLAYDOTCOM_MIGRATION,
        CART_DIRECT,
        RANKING
    }

    /**
     * Screens for getFeatureUrl. Each carries a label returned by getFeatureName; NONE's label is
     * empty.
     */
    public enum FEATURE {

        HOME("Home"),
        SEARCH("SearchResults"),
        PRODUCT("Product"),
        BROWSING_HISTORY("BrowsingHistory"),
        MORE("More"),
        WEBVIEW("WebView"),
        NONE("");

        private String label;

        FEATURE(final String label) {
            this.label = label;
        }

        public final String getFeatureName() {
            return label;
        }
    }

    /**
     * Picks the scheme and host per page type and market, appends the page path and returns the
     * builder's string, or null when no branch set a builder. Many cases test the global and
     * United States flags separately, so one page can resolve to up to three different hosts.
     */
    public static String buildUrl(URLType type) {
        Uri.Builder builder = null;

        // The config is read once per call. MallDomain dereferences it, so a config must already
        // be loaded.
        GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();
        MallDomain mallDomain = new MallDomain(mallConfig);
        switch (type) {
            case PRIVACY_POLICY:
                builder = mallDomain.getPlain().appendEncodedPath("policy/privacy");
                break;
            case TERMS_AND_CONDITIONS:
                if (GMUtils.isGlobalMarket(mallConfig)) {
                    // For the global market, a terms URL localized to the device's default locale
                    // is used as is when the config has one.
                    String termsCondUrl = jp.co.valvilio.api.globalmall.utils.GMUtils.getLocalizedValue(Locale
                                    .getDefault(),
                            mallConfig.termsAndConditionsUrls, Locale.US.toString());
                    if (!TextUtils.isEmpty(termsCondUrl)) {
                        builder = Uri.parse(termsCondUrl).buildUpon();
                    } else {
                        // Fallback when no localized URL exists. The language segment is "ko" only
                        // when the device language is Korean and "en" otherwise; for example, a
                        // Japanese device gets "en". The plain builder keeps its http scheme, but
                        // its host is replaced.
                        String langParamValue = Locale.KOREAN.toString().equals(Locale.getDefault()
                                .getLanguage()) == true ? "ko" : "en";
                        builder = mallDomain.getPlain()
                                .authority("global.shop.example")
                                .appendEncodedPath(langParamValue)
                                .appendEncodedPath("help/regulation/terms.html");
                    }
                } else if (GMUtils.isUnitedStatesMarket(mallConfig)) {
                    builder = new Uri.Builder();
                    builder.scheme("http");
                    builder.authority("m.shop.example");
                    builder.appendEncodedPath("terms");
                    builder.appendQueryParameter("i-id", "app");
                } else {
                    builder = mallDomain.getSecureIntl().appendEncodedPath("part/member/terms_condition.html");
                }
                break;
            case FORGOT_PASSWORD:
                if (GMUtils.isGlobalMarket(mallConfig)) {
                    builder = new Uri.Builder();
                    builder.scheme("https").authority("member.id.shop.example")
                            .appendEncodedPath("rms")
                            .appendEncodedPath("nid")
                            .appendEncodedPath("upkfwd");
                } else if (GMUtils.isUnitedStatesMarket(mallConfig)) {
                    builder = mallDomain.getSecure().appendEncodedPath("AC/MobileForgotPassword.aspx");
                } else {
                    builder = mallDomain.getSecure().appendEncodedPath("member/password/inquiry");
                }
                break;
            case REGISTER_MEMBER:
                builder = mallDomain.getSecure().appendEncodedPath("member/register");
                break;
            case CREATE_GLOBAL_PROFILE:
                builder = mallDomain.getSecure().appendEncodedPath("member/signin");
                break;
            case MYCOUPON:
                builder = mallDomain.getSecure().appendEncodedPath("mycoupons");
                break;
            case MYORDER:
                // The plain order-list URL is built first and passed as return_url to the secure
                // sign-in page. appendQueryParameter encodes it, so the value becomes
                // http%3A%2F%2F<plain host>%2Forder%2Flist.
                String returnToOrderListPageUrl = mallDomain.getPlain().appendEncodedPath
                        ("order/list").build().toString();
                builder = mallDomain.getSecure().appendEncodedPath("member/signin")
                        .appendQueryParameter("return_url", returnToOrderListPageUrl);
                break;
            case CHECKOUT:
                // Same pattern as MYORDER, returning to the plain cart page after sign-in.
                String returnToCartUrl = mallDomain.getPlain().appendEncodedPath("cart").build().toString();
                builder = mallDomain.getSecure().appendEncodedPath("member/signin")
                        .appendQueryParameter("return_url", returnToCartUrl);
                break;
            case TAX_INFO:
                // appendEncodedPath does not escape '#', so the text after it becomes the fragment
                // of the returned URL.
                builder = mallDomain.getPlain().appendEncodedPath("help/faq/shopping/#payment");
                break;
            case SHOPPING_GUIDE:
                builder = mallDomain.getPlain().appendEncodedPath("help/guide");
                break;
            case POINT_TRANSACTIONS:
                builder = mallDomain.getPlain().appendEncodedPath("point#transactions");
                break;
            case ACCOUNT_SETTINGS:
                // The global market uses the fixed member host. The United States market matches
                // neither branch, so builder stays null and null is returned.
                if (GMUtils.isGlobalMarket(mallConfig)) {
                    builder = new Uri.Builder();
                    builder.scheme("https").authority("member.id.shop.example")
                            .appendEncodedPath("rms")
                            .appendEncodedPath("nid")
                            .appendEncodedPath("menufwd");
                } else if (!GMUtils.isUnitedStatesMarket(mallConfig)) {
                    builder = mallDomain.getPlain().appendEncodedPath("member/profile");
                }
                break;
            case PASSWORD_SETTING:
                if (GMUtils.isGlobalMarket(mallConfig)) {
                    builder = new Uri.Builder();
                    builder.scheme("https").authority("member.id.shop.example")
                            .appendEncodedPath("rms")
                            .appendEncodedPath("nid")
                            .appendEncodedPath("fpfwd");
                } else {
                    builder = mallDomain.getPlain().appendEncodedPath("member/setpassword");
                }
                break;
            case CONTACT_SETTINGS:
                if (GMUtils.isGlobalMarket(mallConfig)) {
                    builder = new Uri.Builder();
                    builder.scheme("https").authority("member.id.shop.example")
                            .appendEncodedPath("rms")
                            .appendEncodedPath("nid")
                            .appendEncodedPath("mpersonalfwd1");
                } else {
                    builder = mallDomain.getPlain().appendEncodedPath("member/contact");
                }
                break;
            case CREDIT_CARD_INFO:
                if (GMUtils.isGlobalMarket(mallConfig)) {
                    builder = new Uri.Builder();
                    builder.scheme("https").authority("member.id.shop.example")
                            .appendEncodedPath("rms")
                            .appendEncodedPath("nid")
                            .appendEncodedPath("mpaymentfwd1");
                } else if (GMUtils.isUnitedStatesMarket(mallConfig)) {
                    builder = mallDomain.getSecure().appendEncodedPath("AC/Account/PaymentBook.aspx");
                } else {
                    builder = mallDomain.getPlain().appendEncodedPath("member/payments");
                    break;
                }
                break;
            case PLAYDOTCOM_MIGRATION:
                builder = mallDomain.getSecure().appendEncodedPath("member/signin")
                        .appendQueryParameter("from_registration", "true");
                break;
            case RANKING:
                builder = mallDomain.getPlain().appendEncodedPath("ranking");
                break;
            case CART_DIRECT:
                // Global market gets a fixed cart page, United States market a fixed http host
                // tagged i-id=app, and every other mall the cart on its secure host.
                if (GMUtils.isGlobalMarket(MallConfigManager.INSTANCE.getMallConfig())) {
                    builder = Uri.parse("https://global.shop-jp.example/cart/cartInfo.xhtml").buildUpon();
                } else if (GMUtils.isUnitedStatesMarket(MallConfigManager.INSTANCE.getMallConfig())) {
                    builder = new Uri.Builder().scheme("http").authority("m.shop.example").appendEncodedPath("cart")
                            .appendQueryParameter("i-id", "app");
                } else {
                    builder = mallDomain.getSecure().appendEncodedPath("cart");
                }
                break;
            default:
                break;
        }

        // Null here means CONTACT_US or a market branch that set no builder.
        if (builder != null) {
            return builder.toString();
        }

        return null;
    }

    /**
     * Builds the URL of an item detail page.
     *
     * @param shopId Shop ID
     * @param itemId Item ID
     * @return Direct URL to item detail page
     */
    public static String buildItemUrl(String shopId, String itemId) {
        // Global-market URLs take the device's URL language code as the first segment:
        // /<lang>/store/<shopId>/item/<itemId>/. Other markets use
        // /shop/<shopId>/product/<itemId>/. The ids go through appendEncodedPath unescaped, so
        // they must already be URL-safe.
        GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();
        MallDomain mallDomain = new MallDomain(mallConfig);

        if (GMUtils.isGlobalMarket(mallConfig)) {
            final String languageCode = GMUtils.getUrlLanguageCode(GMUtils.getDeviceLanguage());
            return mallDomain.getPlain().appendEncodedPath(languageCode).appendEncodedPath
                    ("store").appendEncodedPath(shopId).appendEncodedPath("item").appendEncodedPath
                    (itemId + "/").toString();
        }
        return mallDomain.getPlain().appendEncodedPath("shop").appendEncodedPath(shopId)
                .appendEncodedPath("product").appendEncodedPath(itemId + "/").toString();
    }


    public static String buildShopUrl(String shopId) {
        GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();
        MallDomain mallDomain = new MallDomain(mallConfig);
        return mallDomain.getPlain().appendEncodedPath("shop").appendEncodedPath(shopId + "/").toString();
    }

    public static String buildSignInUrl(final String returnUrl) {
        GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();

        // The global market ignores returnUrl and sends users to the login URL with lang and a
        // fixed service_id. Other markets use the secure sign-in page, with returnUrl encoded as
        // return_url.
        if (GMUtils.isGlobalMarket(mallConfig)) {
            return Uri.parse(getAdditionalInfoUrl()).buildUpon()
                    .appendQueryParameter("service_id", "SERVICE_ID")
                    .toString();
        }

        MallDomain mallDomain = new MallDomain(mallConfig);
        return mallDomain.getSecure().appendEncodedPath("member/signin")
                .appendQueryParameter("return_url", returnUrl)
                .toString();
    }

    /**
     * Returns null when the config has no feature map URL for the default locale. Otherwise the
     * language is taken from the host: a first label of help-en splits on '-' into help and en, so
     * the language is en. cn and tw share one set of ids, and en has another. Any other language,
     * or NONE, leaves featureId empty. The chosen id is appended to the feature map URL as a path
     * segment.
     */
    public static String getFeatureUrl(FEATURE feature) {
        final GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();
        final String featureMapURL = jp.co.valvilio.api.globalmall.utils.GMUtils
                .getLocalizedValue(Locale.getDefault(), mallConfig.featureMapUrls, Locale.US.toString());
        Uri uri;
        String featureUrl = null;
        if (TextUtils.isEmpty(featureMapURL)) {
            return featureUrl;
        }

        uri = Uri.parse(featureMapURL);

        // The language is the part after the '-' in the first label of the host
        final String[] segments = uri.getAuthority().split("\\.");
        // The first host label must contain a '-'; otherwise reading index 1 throws
        // ArrayIndexOutOfBoundsException.
        String locale = segments[0];
        String[] substringTokens = locale.split("-");
        String language = substringTokens[1];
        boolean isZhLang = "cn".equals(language) ? true : "tw".equals(language);

        String featureId = "";
        switch (feature) {
            case HOME:
                if (isZhLang) {
                    featureId = "1852";
                } else if ("en".equals(language)) {
                    featureId = "2358";
                }
                break;
            case PRODUCT:
                if (isZhLang) {
                    featureId = "2202";
                } else if ("en".equals(language)) {
                    featureId = "2360";
                }
                break;
            case SEARCH:
                if (isZhLang) {
                    featureId = "1854";
                } else if ("en".equals(language)) {
                    featureId = "2359";
                }
                break;
            case BROWSING_HISTORY:
                if (isZhLang) {
                    featureId = "2094";
                } else if ("en".equals(language)) {
                    featureId = "2361";
                }
                break;
            case MORE:
                if (isZhLang) {
                    featureId = "2353";
                } else if ("en".equals(language)) {
                    featureId = "2362";
                }
                break;
            case WEBVIEW:
                if (isZhLang) {
                    featureId = "2354";
                } else if ("en".equals(language)) {
                    featureId = "2363";
                }
                break;
            case NONE:
                break;
        }

        // appendPath escapes the id, unlike the appendEncodedPath calls used in the other
        // builders.
        featureUrl = uri.buildUpon().appendPath(featureId).toString();

        return featureUrl;
    }

    /**
     * Builds mall-relevant domains for URL building
     */
    public static class MallDomain {
        final String secureHost;
        final String secureIntlHost;
        final String plainHost;
        public final String mobileHost;
        private final String testPrefix = "qa-";
        private final String securePrefix = "https://";
        private final String plainPrefix = "http://";

        /**
         * Builds mall domains, prefixed with the test prefix when {@link Config#mockMode} is set.
         */
        MallDomain(GMMallConfig mallConfig) {
            // mallConfig and its mall must be non-null, since all three domains are read from
            // them.
            final String secureDomain = mallConfig.getMall().getSecure();
            final String plainDomain = mallConfig.getMall().getDomain();
            final String mobileDomain = mallConfig.getMall().getMobileDomain();
            // Unlike the other hosts, this one includes a path; mall id gs gives <intl
            // host>/b/gs/.
            final String secureIntlDomain = "intl.static.example/b/" + mallConfig.getMallId()
                    + "/";

            // Mock mode puts qa- in front of every host, so a host h becomes qa-h, and the
            // international value qa-<intl host>/b/<mallId>/.
            if (Config.mockMode) {
                secureHost = addTestPrefix(secureDomain);
                secureIntlHost = addTestPrefix(secureIntlDomain);
                plainHost = addTestPrefix(plainDomain);
                mobileHost = addTestPrefix(mobileDomain);
            } else {
                secureHost = secureDomain;
                secureIntlHost = secureIntlDomain;
                plainHost = plainDomain;
                mobileHost = mobileDomain;
            }
        }

        private String addTestPrefix(String domain) {
            return testPrefix + domain;
        }

        public Uri.Builder getSecure() {
            return buildUri(true);
        }

        /**
         * With secure false no scheme is added, so the bare host is parsed as a scheme-less URI
         * and its text lands in the path rather than the authority.
         */
        public final Uri.Builder buildUri(boolean secure) {
            return Uri.parse(
                    secure ? securePrefix + secureHost : secureHost
            ).buildUpon();
        }

        public Uri.Builder getSecureIntl() {
            return Uri.parse(securePrefix + secureIntlHost).buildUpon();
        }

        public Uri.Builder getPlain() {
            return Uri.parse(plainPrefix + plainHost).buildUpon();
        }

        /**
         * As with buildUri(false), the host becomes a relative path, not an authority.
         */
        public Uri.Builder getPlainWithoutScheme() {
            return Uri.parse(plainHost).buildUpon();
        }
    }

    /**
     * Gives callers outside the package a MallDomain, whose constructor is package-private.
     */
    public static MallDomain createMallDomain(GMMallConfig mallConfig) {
        return new MallDomain(mallConfig);
    }

    /**
     * Login URL carrying the lang parameter; for the global market, buildSignInUrl adds service_id
     * to it.
     */
    public static String getAdditionalInfoUrl() {
        return appendLanguageParam("https://grp01.id.shop.example/rms/nid/login");
    }

    @NonNull
    public static String appendLanguageParam(@NonNull String base) {
        Uri uri = Uri.parse(base).buildUpon()
                .appendQueryParameter("lang", URLTypeMatcher.getLanguageCode()).build();
        return uri.toString();
    }
}
