/*
 * Routes app URLs to screens. handleUrl asks UrlConfig.urlTypeMatcher for a URLType, and
 * dispatchUrl switches on that type, reading path segments and query parameters to build an Intent
 * for a native Activity. Unmatched types, and product links that cannot be parsed, fall back to
 * WebViewActivity. The build*Intent methods return an Intent without starting it, while the open*
 * methods start one at once on the given context. Most native branches then pass the uri to
 * trackTrackingParams. The object keeps no state; its parsers rely on fixed path positions, with
 * the shop url as the second segment.
 */
package com.valvilio.shopping.home.mobilewebhome

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.valvilio.shopping.appsettings.notification.NotificationSettingActivity
import com.valvilio.shopping.browsinghistory.BrowsingHistoryActivity
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity
import com.valvilio.shopping.category.RakutenCategory
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.GMUtilsK
import com.valvilio.shopping.common.UrlConfig
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.valvilio.shopping.common.tracking.TrackingHelper
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.memberservice.LoginService
import com.valvilio.shopping.notification.list.NotificationListActivity
import com.valvilio.shopping.productdetail.ProductDetailsActivity
import com.valvilio.shopping.productdetail.addon.subitemlisting.AddOnSubItemListingActivity
import com.valvilio.shopping.ranking.RankingActivity
import com.valvilio.shopping.review.ReviewListActivity
import com.valvilio.shopping.search.SearchIntent
import com.valvilio.shopping.search.SearchMode
import com.valvilio.shopping.search.comparison.ProductComparisonActivity
import com.valvilio.shopping.search.filter.SearchSettings
import com.valvilio.shopping.shop.ShopInfoActivity
import com.valvilio.shopping.shop.ShopTopActivity
import com.valvilio.shopping.webview.GPPWebViewActivity
import com.valvilio.shopping.webview.PreloadWebViewManager
import com.valvilio.shopping.webview.UrlTransformerWebView
import com.valvilio.shopping.webview.WebViewActivity
import com.valvilio.shopping.wishlist.WishListActivity
import jp.co.valvilio.api.globalmall.model.search.SearchDocs
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

object ActivityLauncher {

    /**
     * Starts preloading the uri in PreloadWebViewManager before HomeActivity is shown. If the
     * context already unwraps to a HomeActivity, SINGLE_TOP reuses the top instance and the intent
     * carries refresh_home_flag=true. Otherwise NEW_TASK|CLEAR_TASK replaces the whole task with a
     * new home screen.
     */
    private fun buildHomeIntent(context: Context, uri: Uri): Intent {
        val intent = Intent(context, HomeActivity::class.java)
        PreloadWebViewManager.preloadUrl(context, uri.toString())
        if (GMUtils.unwrapActivity(context) is HomeActivity) {
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("refresh_home_flag", true)
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        return intent
    }

    /**
     * Returns null unless both the base sku and the shop url are non-empty, so openProductDetails
     * then starts nothing. The whole item travels as the "searchResult" extra.
     */
    fun buildProductDetailIntent(context: Context, item: SearchDocs): Intent? {
        if (!item.getBaseSku().isNullOrEmpty() && item.getShopUrl().isNotEmpty()) {
            val intent = Intent(context, ProductDetailsActivity::class.java)
            intent.putExtra("searchResult", item)
            // Mark the intent as coming from a deep link
            intent.putExtra("is_deep_link", true)
            return intent
        }

        return null
    }

    @JvmStatic
    fun handleUrl(context: Context, url: String) {
        // A null type from the matcher makes dispatchUrl return without opening anything.
        dispatchUrl(context, UrlConfig.urlTypeMatcher.match(url), url)
    }

    private fun buildWebViewIntent(context: Context, uri: Uri): Intent {
        return Intent(context, WebViewActivity::class.java).apply {
            putExtra("URL", uri.toString())
        }
    }

    /**
     * Does nothing for a null or empty url or a null type. newUri is a var because the PC_HOME
     * branch rewrites it, and tracking afterwards checks that rewritten uri.
     */
    fun dispatchUrl(context: Context, urlType: URLTypeMatcher.URLType?, url: String?) {
        if (url.isNullOrEmpty() || urlType == null) {
            return
        }

        // Set only in branches that route to a native screen. The WebView fallbacks, the external
        // LINE link and the shop contact page are never tracked.
        var callTracking = false
        var newUri =  Uri.parse(url)
        when (urlType) {
            URLTypeMatcher.URLType.SHOP_INFO -> {
                openShopInfo(context, getShopUrlFromPath(newUri), newUri.fragment)
                callTracking = true
            }
            URLTypeMatcher.URLType.BROWSING_HISTORY -> {
                openBrowsingHistory(context)
                callTracking = true
            }
            URLTypeMatcher.URLType.PC_HOME -> {
                // appendEncodedPath adds to the existing path, so a path of "/" becomes
                // "/app/top/" before the home screen opens.
                newUri = newUri.buildUpon().appendEncodedPath("app/top/").build()
                openHome(context, newUri)
                callTracking = true
            }
            URLTypeMatcher.URLType.HOME -> {
                openHome(context, newUri)
                callTracking = true
            }
            URLTypeMatcher.URLType.SHOP_TOP -> {
                openShopTop(context, getShopUrlFromPath(newUri))
                callTracking = true
            }
            URLTypeMatcher.URLType.CART -> {
                openCart(context)
                callTracking = true
            }
            URLTypeMatcher.URLType.SHOP_REVIEW -> {
                openShopReviews(context, newUri)
                callTracking = true
            }
            URLTypeMatcher.URLType.PRODUCT_REVIEW -> {
                // The helper returns null for paths with fewer than four segments. In that case no
                // screen opens, but tracking still runs.
                val itemParams = newUri.toProductRequestParams()
                if (itemParams != null) {
                    openProductReviews(context, itemParams.shopUrl, itemParams.baseSku)
                }
                callTracking = true
            }
            URLTypeMatcher.URLType.SHOP_CATEGORY_SEARCH -> {
                openShopSearch(context, newUri)
                callTracking = true
            }
            URLTypeMatcher.URLType.SHOP_SEARCH, URLTypeMatcher.URLType.PRODUCTS -> {
                openShopProducts(context, newUri)
                callTracking = true
            }
            URLTypeMatcher.URLType.RANKING -> {
                openRanking(context, newUri)
                callTracking = true
            }
            URLTypeMatcher.URLType.SEARCH -> {
                val searchParam = parseSearch(newUri)
                val searchSetting = searchParam.searchSettings
                // When the SearchSettings built from the url carries a baseSku, the product
                // comparison screen opens instead of a global search.
                if (searchSetting.baseSku != null) {
                    openProductComparison(
                        context,
                        SearchSettings.ProductComparison(searchSetting.shopUrl, searchSetting.baseSku)
                    )
                } else {
                    startSearch(context, searchParam)
                }

                callTracking = true
            }

            URLTypeMatcher.URLType.CATEGORY_SEARCH -> {
                startSearch(context, parseCategorySearch(newUri))
                callTracking = true
            }

            URLTypeMatcher.URLType.PRODUCT -> {
                // Null for urls with a variant_id query or paths not shaped
                // /shop/x/product/.../sku. Those open in the WebView and are not tracked.
                val item = parseProductDocs(newUri)
                if (item != null) {
                    openProductDetails( context, item)
                    callTracking = true
                } else {
                    openWebView(context, newUri)
                }
            }

            URLTypeMatcher.URLType.CAMPAIGN -> {
                // For /shop/abc/campaign/123 this gives "123". Without a segment after "campaign",
                // nothing opens, but tracking still runs.
                val campaignId = getCampaignId(newUri)
                if (campaignId != null) {
                    openShopCampaign(context, getShopUrlFromPath(newUri), campaignId)
                }
                callTracking = true
            }

            URLTypeMatcher.URLType.TW_POINT -> {
                val intent = Intent(context, GPPWebViewActivity::class.java)
                // Only the url handed to GPPWebViewActivity gets hideheaderandfooter=true.
                // Tracking later uses newUri, which lacks that parameter.
                val tempUri = newUri.buildUpon().appendQueryParameter("hideheaderandfooter", "true").build()
                intent.putExtra("URL", tempUri.toString())
                context.startActivity(intent)
                callTracking = true
            }

            URLTypeMatcher.URLType.WISHLIST -> {
                openWishList(context, url)
                callTracking = true
            }

            URLTypeMatcher.URLType.ADDON_SUBITEM_LISTING -> {
                // A null result is passed through unchanged; openAddOnSubItems drops it.
                openAddOnSubItems(context, newUri.toProductRequestParams())
                callTracking = true
            }

            URLTypeMatcher.URLType.LINE_ADD_AS_A_FRIEND -> {
                openExternalUri(context, newUri)
            }

            URLTypeMatcher.URLType.SHOP_CONTACT -> {
                // An empty contact url from UrlConfig.contactUrl opens nothing.
                openShopContact(context, UrlConfig.contactUrl(getShopUrlFromPath(newUri)))
            }

            else -> {
                //There maybe is dynamic path to make transform
                val transformUri = UrlTransformerWebView.AdUrlRewriter.rewriteAdUrl(newUri)
                // Falls back to the unchanged uri when rewriteAdUrl returns null.
                openWebView(context, transformUri ?: newUri)
            }
        }

        if (callTracking) {
            trackTrackingParams(newUri)
        }
    }

    private fun openHome(context: Context, uri: Uri) {
        context.startActivity(buildHomeIntent(context, uri))
    }

    fun openCart(context: Context) {
        // When the context does not unwrap to an Activity, the cart is not opened and nothing is
        // reported.
        val activity = GMUtils.unwrapActivity(context)
        if (activity != null) {
            GMUtilsK.openCartFromApp(activity)
        }
    }

    fun openWishList(context: Context, url: String) {
        val intent = Intent(context, WishListActivity::class.java)
        // The original url string, not the parsed uri, goes in as the BookmarkURL extra.
        intent.putExtra("BookmarkURL", url)
        context.startActivity(intent)
    }

    fun openBrowsingHistory(context: Context) {
        val activity = GMUtils.unwrapActivity(context)
        val intent = Intent(context, BrowsingHistoryActivity::class.java)
        // The unwrapped activity, possibly null, goes to LoginService together with the intent,
        // and LoginService decides how the screen opens.
        LoginService.openAuthenticatedActivity(activity, intent)
    }

    /**
     * Reads the shop url and the base sku from the path "/shop/shopUrl/product/.../baseSku".
     *
     * @param orgUri      the uri what the WebView to open.
     * @return the SearchDocs holding the shop url and base sku, or null
     */
    fun parseProductDocs(orgUri: Uri): SearchDocs? {
        // Any variant_id query parameter keeps the link off the native product screen.
        if (orgUri.queryParameterNames.contains("variant_id")) {
            return null
        }
        var result: SearchDocs? = null
        val item = TWSearchDocs()
        val segements = orgUri.pathSegments ?: listOf()

        // For /shop/abc/product/p1/sku9 the segments are [shop, abc, product, p1, sku9], giving
        // shop url abc and base sku sku9, the last segment. A path of exactly three segments is
        // rejected even when its shape matches.
        if (segements.size > 3) {
            val shopUrl = segements[1]
            if (segements[0] == "shop" && segements[2] == "product") {
                val baseSku = segements[segements.size - 1]
                item.setShopUrl(shopUrl)
                item.setBaseSku(baseSku)
                result = item
            }
        }
        return result
    }

    fun openShopTop(context: Context, shopUrl: String) {
        context.startActivity(buildShopTopIntent(context, shopUrl))
    }

    fun buildShopTopIntent(context: Context, shopUrl: String): Intent {
        val intent = Intent(context, ShopTopActivity::class.java)
        intent.putExtra("shop_url", shopUrl)
        return intent
    }

    private fun openShopInfo(context: Context, shopUrl: String, fragment: String?) {
        val intent = buildShopInfoIntent(context, shopUrl, fragment)
        context.startActivity(intent)
    }

    fun buildShopInfoIntent(context: Context, shopUrl: String, fragment: String?): Intent {
        val infoIntent = Intent(context, ShopInfoActivity::class.java)
        infoIntent.putExtra("shop_url", shopUrl)
        // The extra is added only when the uri had a fragment, so ShopInfoActivity sees it only
        // for urls ending in #something.
        fragment?.let { infoIntent.putExtra("shop_url_fragment", fragment) }
        return infoIntent
    }

    private fun openShopReviews(context: Context, newUri: Uri) {
        val shopUrl = getShopUrlFromPath(newUri)
        val reviewIntent = ReviewListActivity.createShopReviewsIntent(context, shopUrl)
        context.startActivity(reviewIntent)
    }

    private fun openProductReviews(context: Context, shopUrl: String, baseSku: String) {
        val reviewIntent = ReviewListActivity.createProductReviewsIntent(context, shopUrl, baseSku)
        context.startActivity(reviewIntent)
    }

    fun openNotificationList(context: Context, viewType: NotificationListActivity.NotificationType) {
        val intent = Intent(context, NotificationListActivity::class.java).apply {
            putExtra("view_type", viewType)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
        context.startActivity(intent)
    }

    fun openNotificationSettings(context: Context) {
        val intent = Intent(context, NotificationSettingActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Scheme:
     * case1: /search/keyword/rakutenId/
     * case2: /search/keyword/rakutenId
     * case3: /search/keyword/
     * case4: /search/keyword
     * case5: /search
     */
    fun parseSearch(uri: Uri): SearchParamBean {

        // The keyword starts empty and is overwritten from the bean in buildSearchIntent; the full
        // url is kept in the settings.
        val setting = SearchSettings("", uri.toString())

        var category: RakutenCategory? = null
        var key = ""
        val segments = uri.pathSegments ?: listOf()
        if (segments.isEmpty()) {
            //No any matched element, here is dealing -case5
            return SearchParamBean(setting)
        }
        // /search/shoes/123 gives keyword shoes and category 123. /search/shoes/abc gives no
        // category, because abc is not all digits. A category is read only when a keyword exists.
        // The first segment is not checked to be "search".
        if (segments.size > 1) {
            key = segments[1]
        }
        if (key.isNotEmpty() && segments.size > 2) {
            val rakutenId = segments[2]
            if (rakutenId.isNotEmpty() && TextUtils.isDigitsOnly(rakutenId)) {
                category = RakutenCategory(rakutenId)
            }
        }
        return SearchParamBean(category, key, setting)
    }

    fun startSearch(context: Context, searchParam: SearchParamBean) {
        context.startActivity(buildSearchIntent(context, searchParam))
    }

    private fun buildSearchIntent(context: Context, searchParam: SearchParamBean): Intent {
        val builder = SearchIntent.Builder()
        // Mutates the caller's SearchSettings, copying the bean's keyword into it. For category
        // searches that keyword is null.
        searchParam.searchSettings.keyword = searchParam.keyword
        return builder.withRakutenCategory(searchParam.category)
            .withSearchSettings(searchParam.searchSettings)
            .buildIntent(context, SearchMode.Global)
    }

    /**
     * Scheme:
     * /shop/shopURL/category/shopCategoryKey/
     * /shop/shopURL/category/shopCategoryKey/subcategoryKey/
     */
    private fun openShopSearch(context: Context, uri: Uri) {
        val shopUrl = getShopUrlFromPath(uri)
        // For /shop/abc/category/k1/sub this gives shop url abc and category key k1. A
        // sub-category segment is ignored here.
        val shopCategoryKey = getPathKeyword(uri)
        val setting = SearchSettings("", uri.toString())
        setting.shopUrl = shopUrl
        val intent = SearchIntent.Builder()
            .withShopCategoryKey(shopCategoryKey)
            .withSearchSettings(setting)
            .buildIntent(context, SearchMode.InShop(shopUrl, null))
        context.startActivity(intent)
    }

    private fun openShopProducts(context: Context, uri: Uri) {
        context.startActivity(buildShopProductsIntent(context, uri))
    }

    fun buildShopProductsIntent(context: Context, uri: Uri): Intent {
        val shopUrl = getShopUrlFromPath(uri)
        // The fourth segment is the keyword. The fifth becomes the shop category key only when the
        // keyword is non-empty, so /shop/abc/x/bag/c7 gives keyword bag and category c7.
        val keyword = getShopKeywordSegment(uri)
        val builder = SearchIntent.Builder()
        if (keyword.isNotEmpty()) {
            val subKeyword = getPathSubKeyword(uri)
            if (subKeyword.isNotEmpty()) {
                builder.withShopCategoryKey(subKeyword)
            }
        }
        val setting = SearchSettings(keyword, uri.toString())
        setting.shopUrl = shopUrl
        builder.withSearchSettings(setting)
        return builder.buildIntent(context, SearchMode.InShop(shopUrl, null))
    }

    private fun openRanking(context: Context, uri: Uri) {
        val intent = Intent(context, RankingActivity::class.java)
        val segments = uri.pathSegments ?: listOf()

        // /ranking/daily/100 gives period daily and category 100. A category id of "0" means all
        // items, so no category extra is added.
        if (segments.size > 1) {
            intent.putExtra("ranking_period", segments[1])
            if (segments.size > 2) {
                val rakutenId = segments[2]
                val isAllItem = "0" == rakutenId
                if (!isAllItem) {
                    intent.putExtra("selected_category", RakutenCategory(rakutenId))
                }
            }
        }

        context.startActivity(intent)
    }

    private fun openShopCampaign(context: Context, shopUrl: String, campaignId: String) {
        context.startActivity(ShopCampaignActivity.IntentFactory.buildIntent(context, campaignId, null, shopUrl))
    }

    private fun openProductDetails(context: Context, item: SearchDocs) {
        // Silently does nothing when the item lacks a base sku or a shop url.
        val intent = buildProductDetailIntent(context, item) ?: return
        context.startActivity(intent)
    }

    fun openShopContact(context: Context, contactUrl: String) {
        contactUrl.takeIf { it.isNotEmpty() }?.let { openWebView(context, Uri.parse(contactUrl)) }
    }

    private fun openAddOnSubItems(context: Context, params: ProductRequestParams?) {
        // Opens nothing without parsed params or when RemoteConfigManager turns add-ons off.
        if (params == null || !RemoteConfigManager.isAddonAvailable) {
            return
        }
        val intent = Intent(context, AddOnSubItemListingActivity::class.java)
        intent.putExtra("KEY_SHOP_ITEM_PARAMS", params)
        context.startActivity(intent)
    }

    fun openProductComparison(context: Context, comparison: SearchSettings.ProductComparison) {
        val intent = Intent(context, ProductComparisonActivity::class.java)
        intent.putExtra("search_settings", comparison)
        context.startActivity(intent)
    }

    private fun openWebView(context: Context, newUri: Uri) {
        context.startActivity(buildWebViewIntent(context, newUri))
    }

    private fun openExternalUri(context: Context, newUri: Uri) {
        // Lets the system pick an app for the uri. startActivity throws ActivityNotFoundException
        // if no app handles it, and nothing here catches that.
        val intent = Intent(Intent.ACTION_VIEW, newUri)
        context.startActivity(intent)
    }

    /**
     * Loads the url for tracking when it carries one of the tracking sc-id query parameters.
     *
     * @param uri the uri what the WebView to open.
     */
    private fun trackTrackingParams(uri: Uri) {
        // Perform the tracking if one of the tracking sc-ids matches the current url
        val paramNames = uri.queryParameterNames
        // A url with no query cannot carry any sc-id, so the lookup is skipped.
        if (paramNames.isEmpty()) {
            return
        }
        // break makes the url load at most once, even when it carries several tracking sc-id
        // parameters.
        for (scidParam in TrackingHelper.trackingSCIDs) {
            if (paramNames.contains(scidParam)) {
                val urlString = uri.toString()
                TrackingHelper.loadTrackingUrl(urlString, false)
                break
            }
        }
    }

    /**
     * The search inputs parsed from a url. The single-argument constructor is used for bare paths
     * that carry neither a category nor a keyword.
     */
    data class SearchParamBean(val category: RakutenCategory?, val keyword: String?, val searchSettings: SearchSettings) {

        constructor(searchSettings: SearchSettings) : this(null, null, searchSettings)
    }


    /**
     * Builds the search parameters of a category search uri, taking the category id from the second path segment.
     */
    fun parseCategorySearch(uri: Uri): SearchParamBean {

        val setting = SearchSettings("", uri.toString())
        val categoryId: String

        val segments = uri.pathSegments ?: listOf()
        if (segments.isEmpty()) {
            //No any matched element
            return SearchParamBean(setting)
        }
        // /category/555 gives category 555. A single segment gives no category, so the search runs
        // with the settings alone.
        categoryId = if (segments.size > 1) segments[1] else ""
        val category: RakutenCategory? = if (categoryId.isNotEmpty()) RakutenCategory(categoryId) else null

        return SearchParamBean(category, null, setting)
    }

    /**
     *
     * Get the shop url from the path with shop url as the second element
     * @param uri processing uri.
     * @return shop Url.
     */
    private fun getShopUrlFromPath(uri: Uri): String {
        // Throws IndexOutOfBoundsException when the path has fewer than two segments; nothing in
        // this object catches it.
        return uri.pathSegments[1]
    }

    /**
     * Extract the keyword segment of a shop uri
     */
    private fun getShopKeywordSegment(uri: Uri): String {
        // For a path of four or more segments, returns the fourth one; otherwise returns an empty
        // string.
        val segments = uri.pathSegments
        return if (segments.size > 3) {
            segments[3]
        } else ""
    }

    /**
     * Extract the sub keyword segment of a shop uri
     */
    private fun getPathSubKeyword(uri: Uri): String {
        // For a path of five or more segments, returns the fifth one; otherwise returns an empty
        // string.
        val segments = uri.pathSegments
        return if (segments.size > 4) {
            segments[4]
        } else ""
    }


    /**
     * Same rule as getShopKeywordSegment. It serves the shop category search, where the fourth
     * segment is the category key.
     */
    private fun getPathKeyword(uri: Uri): String {
        val segments = uri.pathSegments
        return if (segments.size > 3) {
            segments[3]
        } else ""
    }


    /**
     * Extract the campaignId of a campaign uri
     */
    private fun getCampaignId(uri: Uri): String? {
        val segments = uri.pathSegments ?: listOf()
        // Only the first "campaign" segment counts. A trailing "campaign" with nothing after it
        // yields null.
        val campaignSegIndex = segments.indexOf("campaign")
        if (campaignSegIndex > -1) {
            val idIndex = campaignSegIndex + 1
            if (idIndex < segments.size) {
                return segments[idIndex]
            }
        }

        return null
    }
}
