/*
 * Turns an incoming url into a screen. openUrl asks the configured registry to classify the url,
 * and launch2 switches on the position of that link type in its enum to start the matching
 * activity, a custom tab, the in-app web view or an external view intent. Each branch also yields
 * whether a background preload is wanted. For those branches, once the screen has been started, a
 * url carrying any query key listed in CartUrls is loaded into the shared background web view. The
 * open helpers below are shared by these branches and can also be called on their own.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.bookmark2.AppConfig
import app.bookmark2.AppHelper
import com.valvilio.shopping.productdetail.BasicProductInfo
import app.search.filter.SearchSettings
import app.search3.SearchIntentBuilder
import app.search3.SearchSuggestion
import app.settings.FeatureFlags
import app.tracking.CartUrls
import androidx.browser.customtabs.CustomTabsIntent
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.valvilio.shopping.browsinghistory.BrowsingHistoryActivity
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.notification.list.NotificationListActivity
import com.valvilio.shopping.productdetail.ProductDetailsActivity
import com.valvilio.shopping.ranking.RankingActivity
import com.valvilio.shopping.review.ReviewListActivity
import com.valvilio.shopping.search.advancesearch.AdvanceSearchActivity
import com.valvilio.shopping.search.result.SearchResultActivity
import com.valvilio.shopping.shop.ShopInfoActivity
import com.valvilio.shopping.shop.ShopTopActivity
import com.valvilio.shopping.webview.GPPWebViewActivity
import com.valvilio.shopping.webview.UrlTransformerWebView
import com.valvilio.shopping.webview.WebViewActivity
import com.valvilio.shopping.wishlist.WishListActivity
import deeplink.ShopItemParamsParser

object ActivityLauncher {

    /**
     * Several shop branches treat the second path segment as the shop url. The url must have at
     * least two path segments, since list indexing throws otherwise.
     */
    private fun Uri.getSecondPathSegment(): String = pathSegments[1]

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        // A null type from the registry makes launch2 return without doing anything.
        val type = AppConfig.errorCodeRegistry().classify(url)
        launch2(context, type, url)
    }


    /**
     * Returns at once for a null or empty url or a null type. The when expression both starts the
     * target and yields shouldPreload, and only branches yielding true reach the preload step at
     * the end. The fallback branch may replace uri with a rewritten ad url before that step.
     */
    fun launch2(context: Context, type: ErrorCodeRegistry.LinkType?, url: String?) {
        if (url.isNullOrEmpty() || type == null) return
        var uri = Uri.parse(url)
        Log.d("ActivityLauncher", "launch() called with: urlType = $type, url = $url")
        // Branches are keyed by the position of the url type in its enum.
        val shouldPreload = when (type.ordinal) {
            // The cart opens only when an Activity can be found from the context. The preload is
            // still requested when none is found.
            19 -> {
                AppHelper.findActivity(context)?.let {
                    AppHelper.openCart(it)
                }
                true
            }

            26 -> {
                val gppUrl: Uri = uri.buildUpon().appendQueryParameter("hideheaderandfooter", "true").build()
                val intent = Intent(context, GPPWebViewActivity::class.java).putExtra("URL", gppUrl.toString())
                context.startActivity(intent)
                true
            }

            31 -> {
                val targetUrl = uri.getQueryParameter("url")
                // A non-empty url query parameter whose host does not end with the checked domain
                // goes to a custom tab with the outer uri. The case is ignored, and a target with
                // no host also counts as not matching. A missing target, or one on that domain,
                // opens the whole url in the in-app web view.
                if (!targetUrl.isNullOrEmpty() && Uri.parse(targetUrl).host?.endsWith("www.shop.example", ignoreCase = true) != true) {
                    openCustomTab(context, uri)
                } else {
                    openWebViewIfNotEmpty(context, url)
                }
                false
            }

            33 -> {
                // The item's page, whose add-on widget lists the sub items to add with it.
                val itemParams = ShopItemParamsParser.parse(uri)
                // Nothing is started when the parser returns null, but the branch still asks for
                // the preload.
                if (itemParams != null) {
                    val intent = Intent(context, ProductDetailsActivity::class.java)
                    // Passes item id, shop id, an empty string, base sku and shop url by position.
                    // Branch 4 fills the same positions with only the last two.
                    intent.putExtra("product_basic_info", BasicProductInfo(itemParams.itemId, itemParams.shopId, "", itemParams.baseSku, itemParams.shopUrl))
                    intent.putExtra("is_deep_link", true)
                    context.startActivity(intent)
                }
                true
            }

            // These types always open in a custom tab, with no preload.
            28, 29, in 37..41 -> {
                openCustomTab(context, uri)
                false
            }

            0 -> {
                // Segment 1 is the keyword, and segment 2 is the category id, read only when a
                // keyword is present. For example, /x/shoes/123 gives keyword shoes and
                // Category(123), while /x/shoes/abc drops the category because it is not all
                // digits.
                val searchSettings = SearchSettings("", uri.toString())
                val pathSegments = uri.pathSegments ?: emptyList()
                val searchParams = if (pathSegments.isEmpty()) {
                    SearchParams(searchSettings)
                } else {
                    val keyword = if (pathSegments.size > 1) pathSegments[1] else ""
                    var categoryId = ""
                    if (keyword.isNotEmpty() && pathSegments.size > 2) {
                        categoryId = pathSegments[2]
                    }
                    val category = if (categoryId.isNotEmpty() && TextUtils.isDigitsOnly(categoryId))
                        Category(categoryId) else null
                    SearchParams(category, keyword, searchSettings)
                }
                val settings = searchParams.searchSettings
                // A non-null compareBaseSku on settings built from the url opens the product
                // comparison screen instead of the result list. That screen gets the sku together
                // with compareShopUrl.
                val compareItemId = settings.compareBaseSku
                if (compareItemId != null) {
                    val productComparison = SearchSettings.ProductComparison(settings.compareShopUrl, compareItemId)
                    val intent = Intent(context, AdvanceSearchActivity::class.java)
                    intent.putExtra("KEY_ADVANCE_SEARCH_TYPE",
                            AdvanceSearchActivity.ScreenType.PRODUCT_COMPARISON)
                    intent.putExtra("KEY_PRODUCT_COMPARISON_DATA", productComparison)
                    context.startActivity(intent)
                } else {
                    openSearchResult(context, searchParams)
                }
                true
            }

            1 -> {
                val searchSettings = SearchSettings("", uri.toString())
                val pathSegments = uri.pathSegments ?: emptyList()
                val searchParams = if (pathSegments.isEmpty()) {
                    SearchParams(searchSettings)
                } else {
                    // Segment 1 is the category id, used here without branch 0's digit check, and
                    // no keyword is set.
                    val categoryId = if (pathSegments.size > 1) pathSegments[1] else ""
                    val category = if (categoryId.isNotEmpty()) Category(categoryId) else null
                    SearchParams(category, null, searchSettings)
                }
                openSearchResult(context, searchParams)
                true
            }

            2, 7 -> {
                // For /a/shopname/b/cat/sub, shopUrl is shopname, categoryKey is cat and the shop
                // category key becomes sub. Without segment 3 the category key is empty and
                // segment 4 is ignored.
                val shopUrl = uri.getSecondPathSegment()
                val categoryKey = if (uri.pathSegments.size > 3) uri.pathSegments[3] else ""
                val builder = SearchIntentBuilder(null)
                if (categoryKey.isNotEmpty()) {
                    val segments = uri.pathSegments
                    val subCategoryKey = if (segments.size > 4) segments[4] else ""
                    if (subCategoryKey.isNotEmpty()) {
                        builder.shopCategoryKey = subCategoryKey
                    }
                }
                val searchSettings =
                    SearchSettings(categoryKey, uri.toString())
                // The shop url is stored as compareShopUrl on the settings and is also passed in
                // the in-shop suggestion.
                searchSettings.compareShopUrl = shopUrl
                builder.searchSettings = searchSettings
                val intent =
                    builder.createIntent(context, SearchSuggestion.InShopSuggest(shopUrl, null),
                        SearchResultActivity::class.java)
                context.startActivity(intent)
                true
            }

            3 -> {
                val shopUrl = uri.getSecondPathSegment()
                val categoryKey = if (uri.pathSegments.size > 3) uri.pathSegments[3] else ""
                val searchSettings = SearchSettings("", uri.toString())
                searchSettings.compareShopUrl = shopUrl
                val builder = SearchIntentBuilder(null)
                // Unlike branch 2/7, segment 3 goes straight into the shop category key, even when
                // empty, while the settings get an empty category key.
                builder.shopCategoryKey = categoryKey
                builder.searchSettings = searchSettings
                context.startActivity(
                    builder.createIntent(
                        context,
                        SearchSuggestion.InShopSuggest(shopUrl, null), SearchResultActivity::class.java))
                true
            }

            4 -> {
                var productKey: Pair<String, String>? = null
                // Urls carrying a variant_id query key never take the native product path and end
                // up in the web view.
                if (!uri.queryParameterNames.contains("variant_id")) {
                    val pathSegments = uri.pathSegments ?: emptyList()
                    if (pathSegments.size > 3) {
                        val shopUrl: String = pathSegments[1]
                        // Only paths shaped /shop/<shopUrl>/product/… with at least four segments
                        // qualify. The key pairs segment 1 with the last segment, so
                        // /shop/s1/product/x/sku9 gives (s1, sku9).
                        if (pathSegments[0] == "shop" && pathSegments[2] == "product") {
                            productKey = Pair(shopUrl, pathSegments[pathSegments.size - 1])
                        }
                    }
                }
                if (productKey != null) {
                    val first = productKey.first
                    val second = productKey.second
                    if (first.isNotEmpty() && second.isNotEmpty()) {
                        val intent = Intent(context, ProductDetailsActivity::class.java)
                        intent.putExtra("product_basic_info", BasicProductInfo("", "", "", second, first))
                        intent.putExtra("is_deep_link", true)
                        context.startActivity(intent)
                    }
                    // A matched path asks for the preload even if a part is empty and no screen
                    // was started.
                    true
                } else {
                    // Any other url of this type opens in the in-app web view without preload.
                    openWebView(context, uri)
                    false
                }
            }

            5 -> {
                val pathSegments = uri.pathSegments ?: emptyList()
                // The campaign id is the segment right after the first "campaign" segment, so
                // /shop/s1/campaign/c7 gives c7 with shop url s1. With no such segment nothing
                // starts, though the preload is still requested.
                val campaignIdIndex = pathSegments.indexOf("campaign")
                val id = if (campaignIdIndex > -1 && campaignIdIndex + 1 < pathSegments.size)
                    pathSegments[campaignIdIndex + 1] else null
                id?.let { campaignId ->
                    val shopUrl: String = uri.getSecondPathSegment()
                    val intent = ShopCampaignActivity.IntentFactory.buildIntent(
                        context, campaignId, null, shopUrl, null)
                    context.startActivity(intent)
                }
                true
            }

            6 -> {
                val intent = Intent(context, RankingActivity::class.java)
                val pathSegments = uri.pathSegments ?: emptyList()
                // Segment 1 becomes the ranking period and segment 2 the category, where "0" adds
                // no category extra. With fewer segments the ranking screen opens without those
                // extras.
                if (pathSegments.size > 1) {
                    intent.putExtra("ranking_period", pathSegments[1])
                    if (pathSegments.size > 2) {
                        val realCategorId = pathSegments[2]
                        if ("0" != realCategorId)
                            intent.putExtra("selected_category",
                                    Category(realCategorId))
                    }
                }
                context.startActivity(intent)
                true
            }

            8 -> {
                // Opens the item's review list, keyed by the parsed shop url and base sku. A null
                // parse starts nothing.
                val itemParams = ShopItemParamsParser.parse(uri)
                if (itemParams != null) {
                    val baseSKU: String = itemParams.baseSku
                    val shopUrl: String = itemParams.shopUrl
                    val intent =
                        Intent(context, ReviewListActivity::class.java)
                    intent.putExtra("shop_url", shopUrl)
                    intent.putExtra("base_sku", baseSKU)
                    intent.putExtra("review_type",
                        ReviewListRequest.ReviewType.ITEM)
                    context.startActivity(intent)
                }
                true
            }

            9 -> {
                // Branches 9, 11 and 12 all read the shop url from segment 1, to open the shop
                // top, shop info and shop review screens respectively.
                openShopTop(context, uri.getSecondPathSegment())
                true
            }

            10 -> {
                openWebViewIfNotEmpty(context, url)
                false
            }

            11 -> {
                val intent = Intent(context, ShopInfoActivity::class.java)
                intent.putExtra("shop_url", uri.getSecondPathSegment())
                context.startActivity(intent)
                true
            }

            12 -> {
                val shopUrl = uri.getSecondPathSegment()
                val intent = Intent(context, ReviewListActivity::class.java)
                intent.putExtra("shop_url", shopUrl)
                intent.putExtra("review_type", ReviewListRequest.ReviewType.SHOP)
                context.startActivity(intent)
                true
            }

            13, 14 -> {
                Intent(context, HomeActivity::class.java).apply {
                    // When the current activity is already the home screen, SINGLE_TOP reuses it
                    // and the refresh extra is added. Otherwise NEW_TASK with CLEAR_TASK clears
                    // the existing task so home starts as its only activity. Assigning flags
                    // replaces any earlier flags.
                    if (AppHelper.findActivity(context) is HomeActivity) {
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("refresh_home_flag", true)
                    } else {
                        flags =
                            (Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    context.startActivity(this)
                }
                true
            }

            15 -> {
                // The whole url, not a part of it, is handed to the wish list screen.
                val bookmarkUrl: String = url
                val intent = Intent(context, WishListActivity::class.java).putExtra("BookmarkURL", bookmarkUrl)
                context.startActivity(intent)
                true
            }

            16 -> {
                // Started for a result through the feature flag helper, with the request code
                // shown, and only when an Activity is found.
                AppHelper.findActivity(context)?.let {
                    FeatureFlags.startForResult(it,
                        Intent(context, BrowsingHistoryActivity::class.java),
                        4)
                }
                true
            }

            17 -> {
                // Hands the url to whichever app the system resolves for ACTION_VIEW.
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                false
            }

            else -> {
                // A non-null rewritten uri replaces uri both for the web view and for any later
                // use in this method. A null result keeps the original.
                UrlTransformerWebView.AdUrlRewriter.rewriteAdUrl(uri)?.let {
                    uri = it
                }
                openWebView(context, uri)
                false
            }
        }
        // Runs after the screen was started. The first CartUrls key found among the url's query
        // keys loads the complete url in the shared background web view and ends the method. A url
        // with no query, or none of those keys, loads nothing.
        if (shouldPreload) {
            val keys = uri.queryParameterNames
            if (keys.isNotEmpty()) {
                for (cartUrlQuery in CartUrls.urls) {
                    if (keys.contains(cartUrlQuery)) {
                        val loadingUrl = uri.toString()
                        Log.d(
                            ActivityLauncher::class.simpleName, "loading webview in background url: $loadingUrl"
                        )
                        val backgroundWebView = CartUrls.backgroundWebView.value
                        if (loadingUrl.isNotEmpty()) {
                            backgroundWebView.loadUrl(loadingUrl)
                        }
                        return
                    }
                }
            }
        }
    }

    fun openCustomTab(context: Context, uri: Uri) {
        // Builds a tab with background interaction, the bookmarks button, the download button and
        // instant apps switched off, and with the page title shown.
        val intentBuilder = CustomTabsIntent.Builder()
        with(intentBuilder) {
            setBackgroundInteractionEnabled(false)
            setBookmarksButtonEnabled(false)
            setDownloadButtonEnabled(false)
        }
        intentBuilder.setInstantAppsEnabled(false)
        intentBuilder.setShowTitle(true)
        val customTabsIntent = intentBuilder.build()
        customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.packageName))
        customTabsIntent.launchUrl(context, uri)
    }

    fun openWebView(context: Context, uri: Uri) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("URL", uri.toString())
        context.startActivity(intent)
    }

    fun openWebViewIfNotEmpty(context: Context, url: String) {
        // An empty url is ignored rather than opening a blank web view.
        if (url.isNotEmpty()) openWebView(context, Uri.parse(url))
    }

    fun openNotificationList(context: Context, viewType: NotificationListActivity.NotificationType) {
        val intent = Intent(context, NotificationListActivity::class.java)
        intent.putExtra("view_type", viewType)
        // NO_ANIMATION suppresses the transition when the list opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        context.startActivity(intent)
    }

    fun openSearchResult(context: Context, searchParams: SearchParams) {
        val sb = SearchIntentBuilder(null)
        val settings = searchParams.searchSettings
        // Writes the keyword into the settings object held by searchParams, so this call changes
        // that SearchParams' settings. A null keyword is passed through as is.
        settings.setKeyword(searchParams.keyword)
        sb.rakutenCategory = searchParams.category
        sb.searchSettings = settings

        // Unlike the in-shop branches, which pass an InShopSuggest, this passes
        // SearchSuggestion.EmptyItem.
        val searchResultIntent = sb.createIntent(context, SearchSuggestion.EmptyItem, SearchResultActivity::class.java)
        context.startActivity(searchResultIntent)
    }

    /**
     * Holds what the search branches read from the url. Category and keyword are null when the
     * path supplies none.
     */
    data class SearchParams(val category: Category?, val keyword: String?, val searchSettings: SearchSettings) {

        constructor(searchSettings: SearchSettings) : this(null, null, searchSettings)

        /**
         * The printed name is SearchParamBean, not the class name.
         */
        override fun toString(): String {
            return "SearchParamBean(category=$category, keyword=$keyword, searchSettings=$searchSettings)"
        }
    }

    fun openShopTop(context: Context, shopUrl: String) {
        Intent(context, ShopTopActivity::class.java).apply {
            putExtra("shop_url", shopUrl)
            context.startActivity(this)
        }
    }

}
