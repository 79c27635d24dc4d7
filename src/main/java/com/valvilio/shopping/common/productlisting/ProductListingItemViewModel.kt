/*
 * Turns one listed product into display-ready fields for a list row and handles taps on that row
 * with analytics. update stores the product, its search document, position and page name, then
 * calls bindProduct, which builds name, shop, thumbnail URL, price texts, points, rating, sales
 * status and decoration image from the search document. The tap handlers read those stored fields
 * to send GA and RAT events before starting the product detail or shop top screen. Because one
 * instance can be bound again to another product, update resets the rating fields before
 * recomputing them.
 */
package com.valvilio.shopping.common.productlisting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.valvilio.rakutenapi.model.ranking.Response
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.MallCategoryTree
import com.valvilio.shopping.common.CollectionExt
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.campaigns.PeriodCampaignManager
import com.valvilio.shopping.common.mall.MallConfig
import com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.valvilio.shopping.common.tracking.GATrackingService
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.common.tracking.rat.buildItemKey
import com.valvilio.shopping.productdetail.ProductDetailsActivity
import com.valvilio.shopping.productdetail.ThumbnailUrlBuilder
import com.valvilio.shopping.productdetail.restrictions.hasAdultFlagInTwSearchDocs
import com.valvilio.shopping.search.getStatusLabel
import com.valvilio.shopping.search.autocomplete.salesStatus
import com.valvilio.shopping.shop.ShopTopActivity
import com.valvilio.shopping.util.ext.getDiscountLabel
import java.text.DecimalFormat
import java.util.LinkedHashMap
import jp.co.valvilio.api.globalmall.model.search.SearchDocs
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
open class ProductListingItemViewModel(
    protected val context: Context,
    var screenType: ProductListingAdapter.ScreenType
) {

    /**
     * Sent as the search keyword in GA events on the global search screen; a non-empty value also
     * switches the select_item list name to the search result label.
     */
    var keyword: String? = ""

    open val onButtonClicks: Map<String, () -> Unit>? = LinkedHashMap()

    var adTrackingCode: String? = ""

    /**
     * Page name used as the prefix of the RAT tap definition for organic search cards; set on each
     * update.
     */
    var pgn: String? = null

    /**
     * Zero-based row index, -1 until update runs; trackSearchTap reports it as the one-based
     * position + 1, and bindProduct uses the same index for the ranking label.
     */
    @VisibleForTesting
    var position: Int = -1

    var searchDocs: TWSearchDocs? = null

    var itemRating: Float = 0f

    var itemName: String? = ""
    var shopName: String? = ""
    var shopUrl: String? = ""
    var urlString: String? = ""
    var itemPrice: Spannable? = null
    var itemPriceForCompose: AnnotatedString? = null

    var pricePrefix: String? = null
    var itemRankPrice: Spannable? = null
    var pointReward: String? = ""
    /**
     * The product last passed to update; trackSearchTap reads the absolute position from it when
     * it is a SearchProduct.
     */
    var product: Product? = null
    var salesStatusViewGone: Boolean = false

    var showBestPriceHint = false
    var showProductAd = false
    var maskStatusValue: String? = null
    /**
     * Observed by the row; setDecorateImg clears it on every bind, then fills it from the
     * remote-config promotion or from a background campaign lookup.
     */
    var decoratedImgUrl: MutableLiveData<String> = MutableLiveData()

    /**
     * Captured in update before bindProduct so the promotion period check in setDecorateImg
     * compares against the bind time.
     */
    var currentTimeMillis: Long? = null
    var screenTypeSearch: Boolean = false
    var searchAd = false
    var adultFlag: Boolean = false
    var itemRatingCount: String? = ""
    var rank: String? = ""

    /**
     * Stays GONE until a SearchProduct supplies its own value in bindProduct.
     */
    var productComparisonVisibility: Int = DEFAULT_PRODUCT_COMPARISON_VISIBILITY
    var maximumProductsCase = false
    var availableInPeriod = true

    open var soldOut = false

    @VisibleForTesting
    internal fun buildItemPrice(searchDocs: SearchDocs): Spannable {
        // priceMin is a string in hundredths: "123456" becomes 123456 / 100 = 1234 and prints as
        // "1,234" after the points label, while "12399" truncates to 123. A null or empty priceMin
        // gives "0", and a non-numeric string makes toLong throw.
        return searchDocs.priceMin?.takeIf { it.isNotEmpty() }?.let {
            val format = DecimalFormat("#,###,###")
            val priceText = context.resources.getString(R.string.rakuten_points)
            val finalString = priceText + format.format(it.toLong() / 100)
            val string = SpannableString(finalString)
            val spanSize = GMUtils.dpToPx(14.0f, context).toInt()
            // The 14dp size applies only to the span from 0 to 1, the first character of the label
            // text.
            string.setSpan(AbsoluteSizeSpan(spanSize), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            string
        } ?: SpannableString("0")
    }

    @VisibleForTesting
    internal fun buildItemPriceForCompose(searchDocs: SearchDocs): AnnotatedString {
        return buildAnnotatedString {
            // Same arithmetic as buildItemPrice, but the whole label is set at 14sp and the number
            // keeps the default size.
            searchDocs.priceMin?.takeIf { it.isNotEmpty() }?.let {
                val format = DecimalFormat("#,###,###")

                val baseStyle = SpanStyle(fontSize = 14.sp)
                withStyle(baseStyle) {
                    append(context.resources.getString(R.string.rakuten_points))
                }

                val priceValue = format.format(it.toLong() / 100)
                append(priceValue)
            } ?: append("0")
        }
    }

    @VisibleForTesting
    internal fun getRankingPrice(searchDocs: SearchDocs): Spannable? {
        var formattedPriceRange: Spannable? = null
        // formattedPriceRange is set only when the helper invokes the lambda with both bounds;
        // otherwise the method returns null and the row has no ranking price.
        CollectionExt.letIfNotNull(searchDocs.priceMin, searchDocs.priceMax) { priceMin, priceMax ->
            formattedPriceRange = GMUtils.formatPriceRange(
                context.resources,
                MallConfig.currency, priceMin, priceMax, 100
            )
        }
        return formattedPriceRange
    }

    fun formatPointReward(searchDocs: SearchDocs?): String {
        return GMUtils.formatItemPoints(context.resources, searchDocs)
    }
    open fun openProductDetails(extras: Bundle? = null) {
        // Search screens send the RAT card tap and comparison screens send their own tap action;
        // every screen then goes through trackProductTap before the detail screen opens.
        if (screenType == ProductListingAdapter.ScreenType.SEARCH_IN_GLOBAL ||
            screenType == ProductListingAdapter.ScreenType.SEARCH_IN_SHOP
        ) {
            trackSearchTap()
        } else if (screenType == ProductListingAdapter.ScreenType.PRODUCT_COMPARISON) {
            RATService.instance.trackTapAction("search-price-comparison:gsp-pd.tap")
        }
        trackProductTap()
        val intent = Intent(context, ProductDetailsActivity::class.java)
        // The detail screen receives the whole search document under the "searchResult" key; any
        // extras from the caller are merged after it.
        intent.putExtra("searchResult", searchDocs)
        extras?.let(intent::putExtras)
        context.startActivity(intent)
    }
    /**
     * Same tracking and navigation as openProductDetails, with no extra bundle.
     */
    open fun onItemClick(view: View) {
        if (screenType == ProductListingAdapter.ScreenType.SEARCH_IN_GLOBAL ||
            screenType == ProductListingAdapter.ScreenType.SEARCH_IN_SHOP
        ) {
            trackSearchTap()
        } else if (screenType == ProductListingAdapter.ScreenType.PRODUCT_COMPARISON) {
            RATService.instance.trackTapAction("search-price-comparison:gsp-pd.tap")
        }
        trackProductTap()
        val intent = Intent(context, ProductDetailsActivity::class.java)
        intent.putExtra("searchResult", searchDocs)
        context.startActivity(intent)
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onShopTopClick(view: View? = null) {
        // A GA event is sent only for global search, ranking and browsing history; the shop top
        // screen opens on every screen type, with an empty shop URL when shopUrl is null.
        val eventName: String? = when (screenType) {
            ProductListingAdapter.ScreenType.SEARCH_IN_GLOBAL -> "search_result_shop"
            ProductListingAdapter.ScreenType.RANKING -> "ranking_shop"
            ProductListingAdapter.ScreenType.BROWSING_HISTORY -> "browsing_history_shop"
            else -> null
        }

        eventName?.apply {
            val eventParams = mutableMapOf(
                "shop_name" to (shopName ?: ""),
                "shop_url" to (shopUrl ?: "")
            )
            if (screenType == ProductListingAdapter.ScreenType.SEARCH_IN_GLOBAL) {
                eventParams["search_keyword"] = keyword ?: ""
            }
            GATrackingService.setTrackEvent(this, eventParams)
        }
        val intent = ShopTopActivity.ShopTopIntentFactory.createIntent(context, shopUrl ?: "")
        context.startActivity(intent)
    }

    protected fun trackProductTap() {
        // Screen types without a mapping return here, so neither the GA item event nor the search
        // select_item event is sent for them.
        val eventName = when (screenType) {
            ProductListingAdapter.ScreenType.SEARCH_IN_GLOBAL,
            ProductListingAdapter.ScreenType.SEARCH_IN_SHOP -> "search_result_product"
            ProductListingAdapter.ScreenType.RANKING,
            ProductListingAdapter.ScreenType.FIXED_AMOUNT_TILE -> "ranking_product"
            ProductListingAdapter.ScreenType.NEW_ARRIVALS -> "shop_new_arrival_product"
            ProductListingAdapter.ScreenType.FEATURED -> "shop_featured_product"
            ProductListingAdapter.ScreenType.BROWSING_HISTORY -> "browsing_history_product"
            ProductListingAdapter.ScreenType.WISH_LIST -> "wishlist_product"
            ProductListingAdapter.ScreenType.SHOP_CAMPAIGN -> "select_promotion"
            else -> null
        } ?: return
        // Shop campaign taps send a promotion-select event built from the search document and skip
        // it when searchDocs is null; every other mapped screen sends the generic item event.
        if (eventName == "select_promotion") {
            searchDocs?.let {
                GATrackingService.trackPromotionSelect(it)
            }
        } else {
            trackItemEvent(eventName)
        }
        trackSearchResult()
    }

    private fun trackItemEvent(eventName: String) {
        // Strips the " 元" unit from the ranking price text, for example "1,234 元" becomes "1,234";
        // with no ranking price the value is "0".
        val itemRankPriceFormatted = itemRankPrice?.toString()
            ?.replace(" 元", "")
            ?: "0"
        val eventParams: MutableMap<String, String> = mutableMapOf(
            "id" to (searchDocs?.itemId ?: ""),
            "item_name" to (itemName ?: ""),
            "item_brand" to (searchDocs?.brand ?: ""),
            "price" to if (screenType ==
                ProductListingAdapter.ScreenType.SHOP_CAMPAIGN
            ) itemRankPriceFormatted else itemPrice.toString(),
            "review" to (searchDocs?.reviewCount ?: ""),
            "grant_point" to (
                pointReward?.replace(
                    context.getString(R.string.shop_point), ""
                )?.trim() ?: ""
                ),
            "campaign_name" to (searchDocs?.campaignType.toString())
        )
        if (screenType == ProductListingAdapter.ScreenType.SEARCH_IN_GLOBAL) {
            eventParams["search_keyword"] = keyword ?: ""
        }
        GATrackingService.setTrackEvent(eventName, eventParams)
    }

    protected fun trackSearchTap() {
        // Search ads use a fixed definition and send no position tags; organic cards use the page
        // name prefix plus the absolute position and the one-based row position.
        val definition = if (searchAd) {
            "search:product-card_dapi.tap"
        } else {
            "${pgn}:product-card_gsp.tap"
        }

        val itemKey = buildItemKey(
            shopId = searchDocs?.shopId,
            itemId = searchDocs?.itemId,
            baseSku = searchDocs?.baseSku,
        )

        val elementTag = if (searchAd) null else (product as? SearchProduct)?.absolutePosition
        val productTag = if (searchAd) null else position + 1
        RATService.instance.trackProductCardTap(definition, itemKey, elementTag, productTag)
    }

    /**
     * Only search screens send the GA select_item event.
     */
    private fun trackSearchResult() {
        if (screenType == ProductListingAdapter.ScreenType.SEARCH_IN_GLOBAL ||
            screenType == ProductListingAdapter.ScreenType.SEARCH_IN_SHOP
        ) {
            trackSelectItem(keyword, screenType, searchDocs)
        }
    }

    private fun trackSelectItem(
        keyword: String?,
        screenType: ProductListingAdapter.ScreenType,
        searchDocs: TWSearchDocs?
    ) {
        if (searchDocs != null) {
            var itemListName: String

            // The category names of the item's deepest category; they serve both as a list-name
            // fallback and as the item's categories in the event.
            val categoryList =
                MallCategoryTree.getItemCategoryNames(searchDocs.lastLevelCategoryId)
            // The list name comes from one of three sources in order: a non-empty keyword gives
            // the search result label, global search without a keyword gives the formatted
            // category id, and shop search uses the last category entry's text before its first
            // "_", so "Shoes_123" yields "Shoes".
            itemListName = if (!keyword.isNullOrEmpty()) {
                App.get().context.getString(R.string.search_result)
            } else {
                if (screenType == ProductListingAdapter.ScreenType.SEARCH_IN_GLOBAL) {
                    GATrackingService
                        .formatTrackValue(searchDocs.lastLevelCategoryId)
                } else {
                    if (categoryList != null &&
                        categoryList.size != 0
                    ) {
                        val categoryName = categoryList.toList()[categoryList.size - 1]
                            .second.split("_")
                        if (!categoryName.isNullOrEmpty())
                        GATrackingService.formatTrackValue(categoryName[0])
                        else ""
                    } else ""
                }
            }

            // Global search reports the marketplace name as affiliation; shop search reports the
            // shop URL.
            val affiliation: String =
                if (screenType == ProductListingAdapter.ScreenType.SEARCH_IN_GLOBAL) {
                    App.get().context.getString(R.string.rakuten_market)
                } else {
                    searchDocs.shopUrl
                }

            val gaTrackingService = GATrackingService
            val price = gaTrackingService.parsePrice(searchDocs.priceMin)

            val sku = gaTrackingService.buildItemSku(
                searchDocs.shopUrl, searchDocs.baseSku
            )

            // The select_item event is sent only when a list name was found and an item SKU could
            // be built from the shop URL and base SKU.
            if (itemListName.isNotEmpty() && !sku.isNullOrEmpty()) {
                val items = mutableListOf(gaTrackingService.createItem(
                        searchDocs = searchDocs,
                        price = price,
                        shopUrlAndSKU = sku,
                        categories = categoryList
                    ))
                val eventParams = mapOf(
                    "currency" to GATrackingService.defaultCurrencyCode,
                    "item_list_name" to itemListName,
                    "affiliation" to affiliation,
                    "screen_name" to "search_result"
                )

                gaTrackingService.trackItemEvent(items, eventParams, "select_item")
            }
        }
    }
    /**
     * searchDocs must be assigned before bindProduct, which reads it; the rating fields are
     * cleared first because setRating leaves the count untouched when the review count is empty or
     * zero.
     */
    open fun update(item: Product, position: Int, pgn: String? = null) {
        searchDocs = item.searchDocsOf()
        itemRatingCount = ""
        itemRating = 0f
        searchDocs?.let {
            setRating(it)
        }
        currentTimeMillis = System.currentTimeMillis()
        // searchAd is true only for a SearchProduct whose info marks it as a search ad; it decides
        // the RAT definition and whether position tags are sent.
        searchAd = item is SearchProduct && item.productInfo.isSearchAd
        adTrackingCode = if (item is SearchProduct) item.adTrackingCode else ""
        product = item
        this.position = position
        this.pgn = pgn

        bindProduct(item, position)
    }

    open fun bindProduct(item: Product, position: Int) {
        searchDocs?.apply {
            this@ProductListingItemViewModel.itemName = this.itemName
            this@ProductListingItemViewModel.shopName = this.shopName
            this@ProductListingItemViewModel.shopUrl = this.shopUrl
            urlString = ThumbnailUrlBuilder
                .buildAbsoluteUriBuilder(this.itemImageUrl1).toString()
            itemRankPrice = getRankingPrice(this)
            pointReward = formatPointReward(this)
            // The best price hint shows whenever the minimum and maximum prices differ, meaning
            // the item has a price range.
            showBestPriceHint = priceMax != priceMin
            screenTypeSearch =
                screenType == ProductListingAdapter.ScreenType.SEARCH_IN_GLOBAL ||
                    screenType == ProductListingAdapter.ScreenType.SEARCH_IN_SHOP ||
                    screenType == ProductListingAdapter.ScreenType.PRODUCT_COMPARISON
            itemPrice = buildItemPrice(this)
            itemPriceForCompose = buildItemPriceForCompose(this)
            pricePrefix = getDiscountLabel(context)
            maskStatusValue = salesStatus().getStatusLabel(context)
            // The ad flag, adult flag and decoration image are updated only on search-like
            // screens, and the adult flag also on fixed amount tiles; other screens keep the
            // values from an earlier bind.
            if (screenTypeSearch) {
                showProductAd = item.productInfo?.isProductAd == true
                adultFlag = this@apply.hasAdultFlagInTwSearchDocs()
                setDecorateImg(this@apply)
            } else if (
                screenType == ProductListingAdapter.ScreenType.FIXED_AMOUNT_TILE) {
                adultFlag = this@apply.hasAdultFlagInTwSearchDocs()
            }

            if (item is SearchProduct) {
                productComparisonVisibility = item.productComparisonVisibility
            }
        }

        // Only ranking rows backed by a ranking response document get a rank label: position 0
        // shows "1", position 4 shows "5".
        if (screenType == ProductListingAdapter.ScreenType.RANKING
            && item is CompositeProduct
        ) {
            val compositeProduct = item.compositeProduct
            if (compositeProduct is Response.Docs) {
                val position = position + 1
                rank = position.toString()
            }
        }
    }

    @VisibleForTesting
    fun setDecorateImg(product: TWSearchDocs) {
        // Cleared first so an image from the product previously bound to this instance does not
        // stay visible while the lookup runs.
        decoratedImgUrl.value = null

        val rcm = RemoteConfigManager.instance
        val pInfo = rcm.promotionInfo

        // The remote-config promotion takes precedence when it exists, the bind time falls inside
        // its period, the item's shop is a promotion shop and it has an image URL; in that case no
        // campaign lookup is started.
        if (pInfo != null &&
            rcm.isWithinPeriod(pInfo.startTime, pInfo.endTime, currentTimeMillis) &&
            rcm.isPromotionShop(product.shopUrl, rcm.promotionShops)
        ) {
            if (!pInfo.decorationImageUrl.isNullOrEmpty()) {
                decoratedImgUrl.value = pInfo.decorationImageUrl
                return
            }
        }

        // The campaign lookup runs on the IO dispatcher. It reads the shop and item ids from the
        // searchDocs field rather than the parameter, and postValue delivers the high-resolution
        // search page label image to observers on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            val campaign =
                PeriodCampaignManager.getValidMKCampaign(searchDocs?.shopId, searchDocs?.itemId)
            val url = campaign?.mkSettings?.label?.searchPage?.imgUrlHigh
            url?.let {
                decoratedImgUrl.postValue(it)
            }
        }
    }

    @VisibleForTesting
    fun setRating(searchDocs: SearchDocs) {
        // Only the exact string "0" counts as unrated. For example, score "4.5" with count "12"
        // sets the rating to 4.5 and formats the review count text, while count "" or "0" leaves
        // the count text as it was before the call.
        if (searchDocs.reviewScore != "0") {
            val reviewCount = searchDocs.reviewCount
            if (!reviewCount.isNullOrEmpty() && reviewCount.toLong() != 0L) {
                itemRatingCount = context.getString(R.string.reviews_count, reviewCount)
            }
            itemRating = searchDocs.reviewScore.toFloat()
        } else {
            itemRatingCount = ""
            itemRating = 0f
        }
    }

    /**
     * Represents the default value for product comparison visibility when no such visibility
     * is set. This constant is used as a default setting that indicates the product comparison
     * feature is not visible by default.
     */
    companion object {
        const val DEFAULT_PRODUCT_COMPARISON_VISIBILITY = View.GONE
    }
}
