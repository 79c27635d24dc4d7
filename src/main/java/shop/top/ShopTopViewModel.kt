/*
 * Holds the state behind a shop's top tab and turns one ShopTopUIModel into a set of LiveData
 * streams that the view observes. The entry point is updateShopData. It copies the shop id,
 * merchant id and name into fields, then posts the banners, promo text, description, header, main
 * image, product list and shop-find result. It also starts two coroutines in viewModelScope: one
 * fills ShopCategoryCache and reports through categoryLoading, and the other fetches the featured
 * products. The click handlers and getShareText read the fields that updateShopData sets, so
 * sharing yields an empty string until a model carrying a shop name has arrived.
 */
package shop.top

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmark2.AppConfig
import app.bookmark2.FormatUtils
import app.bookmark2.ShopImageRepository
import app.bookmark2.ValueHolder
import app.categorylist.CategoryRepository
import app.categorylist.CategoryResponseMapper
import app.categorylist.ShopCategoryCache
import app.network.ResultCallback
import app.productdetail.ui.toUriBuilder
import app.search.model.SearchDoc
import app.search3.SearchSuggestion
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2
import app.tracking.CartUrls
import telredex.filterVisibleCampaigns
import com.valvilio.rakutenapi.model.category.ShopCategoryResult
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetResponse
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.SlideBanner
import com.valvilio.rakutenapi.model.shop.widget.HeaderContent
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.shoptab.ShopTabCallback
import kotlinx.coroutines.launch
import shop.model.ShopTopUIModel

class ShopTopViewModel : ViewModel(), ShopTabCallback {
    var shopResult: ShopTopUIModel? = null
    /**
     * Read and written through the shopUrl override; it feeds both the share URL and the in-shop
     * search suggestion.
     */
    var shopCode: String? = null
    /**
     * Set together with merchantId and shopName by updateShopData from the model's shopFindResult,
     * so all three may be null until then.
     */
    override var shopId: String? = null
    override var merchantId: String? = null
    var shopName: String? = null
    val shopService: ShopRepository = ShopRepository()
    val categoryListService: CategoryRepository = CategoryRepository()
    val loadingState = MutableLiveData<Any?>()
    val shopTitle = MutableLiveData<String>()
    /**
     * Posted true only when the category call returns status 200 with a non-empty response and the
     * cache was filled; every other outcome posts false.
     */
    val categoryLoading = MutableLiveData<Boolean>()
    val categoryLoadingLiveData: MutableLiveData<Boolean> = categoryLoading
    /**
     * Posted by updateShopData as true when filterVisibleCampaigns leaves at least one campaign.
     */
    val hasProducts = MutableLiveData<Boolean>()
    val hasProductsLiveData: MutableLiveData<Boolean> = hasProducts
    val shopHeaderInfo = MutableLiveData<SearchSuggestion?>()
    val shopHeaderInfoLiveData: MutableLiveData<SearchSuggestion?> = shopHeaderInfo
    val slideBanners = MutableLiveData<List<SlideBanner?>>()
    val slideBannersLiveData: MutableLiveData<List<SlideBanner?>> = slideBanners
    val shopPromoContent = MutableLiveData<String?>()
    val shopPromoContentLiveData: MutableLiveData<String?> = shopPromoContent
    val shopMainImageUrl = MutableLiveData<String?>()
    val shopMainImageUrlLiveData: MutableLiveData<String?> = shopMainImageUrl
    val shopDescription = MutableLiveData<String?>()
    val shopDescriptionLiveData: MutableLiveData<String?> = shopDescription
    val headerContent = MutableLiveData<HeaderContent?>()
    val headerContentLiveData: MutableLiveData<HeaderContent?> = headerContent
    val featuredProductTitle = MutableLiveData<String?>()
    val featuredProductTitleLiveData: MutableLiveData<String?> = featuredProductTitle
    val featuredProductList = MutableLiveData<ItemStyle?>()
    val featuredProductListLiveData: MutableLiveData<ItemStyle?> = featuredProductList
    val productListUi = MutableLiveData<ItemStyle?>()
    val productListUiLiveData: MutableLiveData<ItemStyle?> = productListUi
    val primaryShopFindResult = MutableLiveData<ValueHolder<MerchantShopFindResponse?>?>()
    val primaryShopFindResultLiveData: MutableLiveData<ValueHolder<MerchantShopFindResponse?>?> = primaryShopFindResult
    /**
     * Posted last in updateShopData, wrapping the model's shopFindResult (possibly null) in a
     * ValueHolder.
     */
    val shopFindResult = MutableLiveData<ValueHolder<MerchantShopFindResponse?>?>()
    val shopFindResultLiveData: MutableLiveData<ValueHolder<MerchantShopFindResponse?>?> = shopFindResult

    fun onHeaderClick(view: View) {
        val context: Context = view.context
        openChatRoom(context)
    }

    fun onAllProductClick(view: View) {
        AnalyticsTracker2.TabType.TAB_TYPE_PRODUCTDETAIL
        AnalyticsTracker2.trackEvent("shop_top:shop-tab_all-product-button.tap")
        openShopSearch(view)
    }

    fun merchantIdValue(): String? = merchantId

    /**
     * The shop tab exposes no product to ShopTabCallback, so this getter always returns null.
     */
    override val product: Product? get() = null

    fun onShareClick(view: View) {
        AnalyticsTracker2.TabType.TAB_TYPE_SHOPTOP
        AnalyticsTracker2.trackEvent("shop_top" + ":share-button.tap")
        AnalyticsTracker.log("shop_share", null)
        FormatUtils.shareText(view.context, getShareText(view.context))
    }

    /**
     * Builds "message - name [label] url". Names longer than 30 characters are cut, so a
     * 35-character name becomes its first 30 characters plus "...". Returns an empty string
     * whenever shopName is null, before any URL is built.
     */
    override fun getShareText(context: Context): String {
        var displayName = shopName
        return if (displayName != null) {
            // The shop code is encoded only when present; a null code is passed to buildShareUrl
            // as null.
            val encodedShopCode = shopCode?.let { AppConfig.encodeParam(it) }
            val shareUrl = CartUrls.buildShareUrl(CartUrls(), encodedShopCode, CartUrls.UrlType.Shop)
            if (displayName.length > 30) {
                displayName = displayName.substring(0, 30) + "..."
            }
            val sb = StringBuilder()
            // The share message resource is a format string whose placeholder is filled with the
            // company_name resource.
            val message = String.format(context.getString(R.string.shop_info_page_share_message), context.getString(R.string.company_name))
            sb.append(message).append(" - ").append(displayName).append(" [範例購物網] ").append(shareUrl).toString()
        } else {
            ""
        }
    }

    /**
     * Aliases shopCode, so writes through ShopTabCallback change the value used by sharing and the
     * header suggestion.
     */
    override var shopUrl: String?
        get() = shopCode
        set(value) { shopCode = value }

    fun shopIdValue(): String? = shopId

    fun onCategoryClick(view: View) {
        AnalyticsTracker2.TabType.TAB_TYPE_PRODUCTDETAIL
        AnalyticsTracker2.trackEvent("shop_top:shop-tab_categories-button.tap")
        AnalyticsTracker.log("shop_category", null)
        openCategoryList(view)
    }

    fun onCampaignClick(view: View) {
        AnalyticsTracker2.TabType.TAB_TYPE_PRODUCTDETAIL
        AnalyticsTracker2.trackEvent("shop_top:shop-tab_campaign-button.tap")
        AnalyticsTracker.log("shop_campaign_list", null)
        openCampaignList(view)
    }

    fun updateShopData(model: ShopTopUIModel) {
        val pageDesignResult = model.pageDesignResult
        this.shopId = model.shopFindResult?.shop?.shopId
        this.merchantId = model.shopFindResult?.merchant?.merchantId
        this.shopName = model.shopFindResult?.shop?.name?.value
        val campaigns = filterVisibleCampaigns(model.bridgeCampaigns)
        // An empty filtered list is turned into null, and isNullOrEmpty then treats both cases as
        // "no campaigns".
        val visibleCampaigns = if (campaigns.isEmpty()) null else campaigns
        hasProducts.postValue(!visibleCampaigns.isNullOrEmpty())
        val imageUrl = pageDesignResult?.widget?.shopLogoImage?.imageUrl
        // The logo URL is rebuilt through toUriBuilder and stored only later, when a shop id
        // exists.
        val shopLogoUrl = imageUrl.toUriBuilder().build().toString()
        val shopId = this.shopId
        // Without a shop id, neither category loading nor logo storing happens, so categoryLoading
        // is never posted for that model.
        if (shopId != null) {
            viewModelScope.launch {
                // Every callback path finishes with postValue, so the result reaches observers no
                // matter which thread the repository calls back on.
                val callback = object : ResultCallback<ShopCategoryResult> {
                    override fun onSuccess(data: ShopCategoryResult) {
                        // Both checks are required: a 200 with an empty list still counts as
                        // failure and posts false without touching the cache.
                        if (data.status == 200 && data.response.isNotEmpty()) {
                            val list = CategoryResponseMapper.toShopCategories(data.response)
                            ShopCategoryCache.loadShopCategory(shopId, list)
                            categoryLoading.postValue(true)
                            return
                        }
                        categoryLoading.postValue(false)
                    }

                    override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
                        categoryLoading.postValue(false)
                    }

                    override fun onError(throwable: Throwable) {
                        categoryLoading.postValue(false)
                    }
                }

                // The coroutine's own scope is passed as the first argument, so the request
                // belongs to this ViewModel's lifetime.
                categoryListService.loadShopCategories(this, shopId, null, false, callback)
            }
            // Runs right after the launch without waiting for the category request to finish.
            ShopImageRepository.shouldStoreShopLogo(shopId, shopLogoUrl)
        }
        // Posted on every update, even when shopCode or shopName is still null.
        shopHeaderInfo.postValue(SearchSuggestion.InShopSuggest(shopCode, shopName))
        // Optional widgets are posted only when present, so an absent widget leaves the previous
        // value in place.
        pageDesignResult?.widget?.slideshowBanner?.slideBannerList?.let {
            slideBanners.postValue(it)
        }
        pageDesignResult?.widget?.shopPromoInfo?.content?.let {
            shopPromoContent.postValue(it)
        }
        val mainImageUrl = pageDesignResult?.widget?.shopTopMainImage?.imageUrl
        // Unlike the neighbouring widgets, the main image is always posted, so a missing image
        // clears any earlier URL with null.
        shopMainImageUrl.postValue(mainImageUrl)
        pageDesignResult?.widget?.shopDescription?.content?.let {
            shopDescription.postValue(it)
        }
        pageDesignResult?.widget?.header?.let {
            headerContent.postValue(it)
        }
        // Current ids are copied into locals so the coroutine sees stable, non-null values.
        val featuredShopId = this.shopId
        val featuredMerchantId = merchantId
        val widgets = pageDesignResult?.widget
        if (featuredShopId != null && featuredMerchantId != null && widgets != null) {
            viewModelScope.launch {
                loadFeaturedProduct(featuredShopId, featuredMerchantId, widgets)
            }
        }
        model.itemSearchResult?.response?.docs?.let { docs ->
            // Only the first 10 products are shown; "show all" appears when there are more
            productListUi.postValue(ItemStyle(docs.size > 10, docs.take(10)))
        }
        val responseValueHolder = ValueHolder<MerchantShopFindResponse?>(model.shopFindResult)
        this.shopFindResult.postValue(responseValueHolder)
    }

    /**
     * Returns without posting when the widget is absent or explicitly disabled; a null isEnabled
     * still proceeds. The title and list are posted only when both the title and the fetched
     * products are non-null, and only SearchDoc entries are kept.
     */
    suspend fun loadFeaturedProduct(shopId: String, merchantId: String, widgets: PageDesignShopWidgetBulkGetResponse.Widgets) {
        if (widgets.featuredProduct == null) {
            return
        }
        if (widgets.featuredProduct?.isEnabled == false) {
            return
        }
        // The non-null assertion is backed by the null check at the top of this method.
        val products = shopService.findShopsForProduct(viewModelScope, widgets.featuredProduct!!, shopId, merchantId)
        val title = widgets.featuredProduct?.title
        if (title != null && products != null) {
            featuredProductTitle.postValue(title)
            featuredProductList.postValue(ItemStyle(productList = products.filterIsInstance<SearchDoc>()))
        }
    }

    /**
     * Equality and hashing depend on both fields, so two instances with the same flag and equal
     * lists compare equal.
     */
    class ItemStyle(shouldShowAll: Boolean = false, productList: List<SearchDoc> = emptyList()) {
        val shouldShowAll: Boolean
        val productList: List<SearchDoc>

        init {
            this.shouldShowAll = shouldShowAll
            this.productList = productList
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ItemStyle) return false
            if (shouldShowAll != other.shouldShowAll) return false
            return productList == other.productList
        }

        override fun hashCode(): Int {
            return shouldShowAll.hashCode() * 31 + productList.hashCode()
        }

        override fun toString(): String {
            return "ShopProductListUIModel(shouldShowAll=" + shouldShowAll + ", productList=" + productList + ")"
        }
    }
}
