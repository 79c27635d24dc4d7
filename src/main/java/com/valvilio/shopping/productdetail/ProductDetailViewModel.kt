/*
 * Backs the product detail screen. loadProductDetails fetches an item and its shop on the IO
 * dispatcher and turns the result into a UI model. Depending on the item's validity, it posts
 * shop, item, shipping and payment data to LiveData, then starts the logo, category, review and
 * campaign loads. applyShopItem derives variant price ranges, sale status and campaign banners,
 * and the coupon and discount helpers later read the posted item back through itemResult.
 * performRequest holds the running detail load so that a new load or addToCart can cancel it, and
 * one-shot UI events travel through channels exposed as flows.
 */
package com.valvilio.shopping.productdetail

import app.bookmark2.DateHelper
import app.categorylist.CategoryRepository
import app.categorylist.CategoryResponseMapper
import app.network.ResultCallback
import app.bookmark2.PriceTextFormatter
import app.bookmark2.ShopImageRepository
import app.tracking.AnalyticsTracker2
import app.tracking.CartUrls
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.rakutenapi.io.aggregator.ResultError
import com.valvilio.rakutenapi.io.aggregator.ResultSuccess
import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.ShippingMethod
import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartItem
import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.rakutenapi.model.cart.CartResult
import com.valvilio.rakutenapi.model.category.ShopCategoryResult
import com.valvilio.rakutenapi.model.common.PeriodicCampaign
import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.valvilio.shopping.App
import app.productdetail.ui.LoadDetailCoroutine
import com.valvilio.shopping.campaigns.CouponService
import com.valvilio.shopping.category.data.ShopCategoryList
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.FormatUtil
import com.valvilio.shopping.common.ProductAvailabilityUtil
import com.valvilio.shopping.common.ProductAvailabilityUtil.ProductStatus as SalePeriodStatus
import com.valvilio.shopping.common.ProductStatusHelper
import com.valvilio.shopping.common.UrlConfig
import com.valvilio.shopping.common.filterMallCoupons
import com.valvilio.shopping.common.filterShopCouponsForItem
import com.valvilio.shopping.common.isActiveAt
import app.result2.APIError
import app.result2.APISuccess
import app.result.ApiError
import app.result.ApiSuccess
import telredex.CampaignRepository
import com.valvilio.shopping.common.network.NetworkError
import app.bookmark.action2.ProductSearcher
import com.valvilio.shopping.common.remoteConfig.PromotionInfo
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.valvilio.shopping.common.tracking.GATrackingService
import com.valvilio.shopping.common.ui.widget.SnackBarHelper.SnackBarType
import com.valvilio.shopping.feature.FeatureFactory
import com.valvilio.shopping.memberservice.TokenManager
import com.valvilio.shopping.productdetail.PriceDisplayFormatter.PriceDisplayType
import shop.item.SelectedItemVariant
import com.valvilio.shopping.productdetail.carousel.model.CarouselUiModel
import com.valvilio.shopping.productdetail.ui.model.ItemImageUIModel
import com.valvilio.shopping.productdetail.variants.VariantViewData
import com.valvilio.shopping.productdetail.variants.picker.DisplayPrice
import com.valvilio.shopping.productdetail.shopcarousel.model.BannerSrcType
import com.valvilio.shopping.productdetail.shopcarousel.model.CarouselFrame
import com.valvilio.shopping.productdetail.shopcarousel.model.hasImageUrl
import com.valvilio.shopping.productdetail.shopcarousel.model.toCarouselFrames
import com.valvilio.shopping.productdetail.shopcarousel.model.toPeriodicCampaignFrame
import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel
import com.valvilio.shopping.productdetail.ui.model.toCarouselUiModels
import com.valvilio.shopping.productdetail.ui.model.toProductInfoUIModel
import com.valvilio.shopping.productdetail.variants.picker.VariantsUtils.maxLowestPrice
import com.valvilio.shopping.productdetail.variants.picker.VariantsUtils.maxOriginalPrice
import com.valvilio.shopping.productdetail.variants.picker.VariantsUtils.maxPrice
import com.valvilio.shopping.productdetail.variants.picker.VariantsUtils.maxReadyToShip
import com.valvilio.shopping.productdetail.variants.picker.VariantsUtils.minLowestPrice
import com.valvilio.shopping.productdetail.variants.picker.VariantsUtils.minOriginalPrice
import com.valvilio.shopping.productdetail.variants.picker.VariantsUtils.minPrice
import com.valvilio.shopping.productdetail.variants.picker.VariantsUtils.minReadyToShip
import com.valvilio.shopping.productdetail.viewhelper.campaign.CouponCampaignView
import com.valvilio.shopping.review.ReviewListService
import errors.ServiceException
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount
import jp.co.valvilio.api.globalmall.model.GMShopFindResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.valvilio.shopping.shoptab.ShopTabCallback
import java.util.Date
import java.util.concurrent.TimeUnit
import com.valvilio.shopping.R

/**
 * Only productDetailsService and categoryService must be passed; the other services default to new
 * instances. ioDispatcher is used only by saveBrowsingHistory, while every other load launches on
 * Dispatchers.IO directly, so replacing the dispatcher in a test affects that one path alone.
 */
class ProductDetailViewModel(
    private val productDetailsService: ProductDetailsService,
    private val categoryService: CategoryRepository,
    private val reviewListService: ReviewListService = ReviewListService(),
    internal val compositeItemListService: ProductSearcher = ProductSearcher(),
    private val campaignService: CampaignRepository = CampaignRepository(),
    private val couponService: CouponService = CouponService(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel(), ShopTabCallback {

    /**
     * Called from loadProductDetails once the shop id is known. It fetches the logo URL inside an
     * IO coroutine, which is why the result is delivered with postValue rather than by setting
     * value.
     */
    private fun loadShopInfo(shopId: String) {
        val tag = ProductDetailViewModel::class.java.simpleName
        viewModelScope.launch(Dispatchers.IO) {
            val logoUrl = ShopImageRepository.getShopImage2(shopId)
            shopLogoUrlData.postValue(logoUrl)
        }
    }

    /**
     * Posted only when the item's validity is VALID, so observers never receive a shop for an
     * invalid or unavailable item.
     */
    private val shopFindResultData = MutableLiveData<GMShopFindResult>()
    val shopFindResult: LiveData<GMShopFindResult> get() = shopFindResultData
    private val itemResultData = MutableLiveData<ShopItemUIModel>()
    val itemResult: LiveData<ShopItemUIModel> get() = itemResultData
    /**
     * Exposes the same backing data as itemResult; both are fed only by applyShopItem.
     */
    val shopItemLiveData: LiveData<ShopItemUIModel> get() = itemResultData
    /**
     * Set by the caller. loadProductDetails never assigns it; it only fills in shopName from the
     * fetched shop when that name is null or empty, and does nothing when this property is null.
     */
    var basicProductInfo: BasicProductInfo? = null
    internal var itemId: String? = null
    /**
     * Job of the latest detail load. Each new loadProductDetails and each addToCart cancels it
     * before starting its own work.
     */
    var performRequest: Job? = null
    /**
     * shopId and merchantId are written by loadProductDetails from the shop result. shopUrl is
     * only read here, by loadPromotionInfo, product and getShareText, so the caller has to set it.
     */
    override var shopUrl: String? = null
    override var shopId: String? = null
    override var merchantId: String? = null
    /**
     * Rebuilt from the item's variant labels on every applyShopItem; an item without labels gets
     * an empty VariantValues.
     */
    private var variantSet: VariantValues? = null
    /**
     * Lowest and highest variant price, written by updateVariantPrices. When an item has no
     * variants, both keep their previous values. They also feed the price range shown in product.
     */
    internal var minPrice: Long? = null
    internal var maxPrice: Long? = null
    /**
     * Assigned by loadPromotionInfo only when shopUrl belongs to a remote-config promotion shop;
     * otherwise it keeps whatever it held before.
     */
    var promotionInfo: PromotionInfo? = null
    private var isOnSale: Boolean = false
    /**
     * Filled by applyShopItem from the first periodic campaign carrying each image. Neither value
     * is cleared when a later item has no such campaign.
     */
    var mkCampaignItemImage: String? = null
    var mkCampaignTitleImage: String? = null

    /**
     * Posted true when a detail load starts and false after the load's result has been handled,
     * whichever branch ran.
     */
    private val showProgressBarData = MutableLiveData<Boolean>()
    val isRefreshing: LiveData<Boolean> get() = showProgressBarData

    private val shopCategoryData = MutableLiveData<List<ShopCategoryList>>()
    val shopCategory: LiveData<List<ShopCategoryList>> get() = shopCategoryData

    private val serverErrorData = MutableLiveData<NetworkError?>()
    val serverError: LiveData<NetworkError?> get() = serverErrorData

    internal val reviewListData = MutableLiveData<ReviewList?>()
    val reviewList: LiveData<ReviewList?> get() = reviewListData

    /**
     * Posted false for an invalid item or an unavailable shop, and true only for a VALID item
     * whose load is still active. It is not posted at all for ITEM_UNAVAILABLE.
     */
    private val displayContentData = MutableLiveData<Boolean?>()
    val displayContent: LiveData<Boolean?> get() = displayContentData

    private val shippingMethodsData = MutableLiveData<List<ShippingMethod>?>()
    private val shopBannerData = MutableLiveData<List<CarouselFrame>?>()
    /**
     * Mirror of the last list posted to shopBannerData. postValue delivers later on the main
     * thread, so shopBanner.value can still hold an older list; buildShopBanners reads this field
     * first for that reason.
     */
    private var latestShopBanners: List<CarouselFrame>? = null
    var shopBanner: LiveData<List<CarouselFrame>?> = shopBannerData
    val fullShippingMethodsResult: LiveData<List<ShippingMethod>?> get() = shippingMethodsData
    /**
     * Both cart fields are posted from addToCart's listener: the success field carries the variant
     * that was added, and the error field carries the wrapped failure.
     */
    var addToCartSuccess = MutableLiveData<SelectedItemVariant>()
    var addToCartError = MutableLiveData<NetworkError>()
    /**
     * Set to true when the shop is valid but the item is not. In that case no shop or item data is
     * posted.
     */
    var itemIsUnavailable = MutableLiveData<Boolean>()
    val paymentShippingReturnOptionsInfo = MutableLiveData<PaymentShippingReturnOptionsInfo>()
    /**
     * Quantity kept as text, starting at "0".
     */
    var selectedQuantity: String = "0"
    var requestType: String = ""
    /**
     * Read from remote config once, when the view model is created; it does not follow later
     * config changes.
     */
    var isChatAvailable: Boolean = RemoteConfigManager.getIsChatAvailable()
    var hasShopChat = MutableLiveData<Boolean>()
    var hasShopCampaign = MutableLiveData<Boolean>()

    val variantsViewData = MutableLiveData<List<VariantViewData>?>()

    // Selected variant values, cleared by clearSelectedVariants()
    private val selectedVariantCache = mutableMapOf<Int, String>()

    /**
     * Prefix for every tap event sent by the ShopTabCallback overrides; each override appends its
     * own suffix after a colon.
     */
    private fun getShopTabRATTrackingType(): String = AnalyticsTracker2.TabType.TAB_TYPE_PRODUCTDETAIL.pageName

    /**
     * Clear selected variant cache.
     */
    fun clearSelectedVariants() {
        selectedVariantCache.clear()
    }

    /**
     * Does nothing until an item has been delivered to itemResultData, because it reads value, and
     * a postValue still in flight is not yet visible there.
     */
    fun saveBrowsingHistory() {
        itemResultData.value?.let { item ->
            viewModelScope.launch(ioDispatcher) {
                // LoadDetailCoroutine receives this view model and the current item, and runs
                // inside the launched coroutine's scope.
                LoadDetailCoroutine(this@ProductDetailViewModel, item).load(this)
            }
        }
    }

    /**
     * Posts true only when the campaign list is non-null and non-empty. A null list and an
     * ApiError both post false, so observers always get an answer.
     */
    private fun checkShopCampaign(merchantId: String, shopId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = campaignService.findCampaigns(shopId, "", viewModelScope)) {
                is ApiSuccess -> {
                    hasShopCampaign.postValue(result.data?.isNotEmpty() == true)
                }
                is ApiError -> {
                    hasShopCampaign.postValue(false)
                }
            }
        }
    }

    /**
     * Runs the whole load on IO. It turns the response into a UI model, then derives shop ids,
     * banners, validity and item data from it and posts each piece. Follow-up fetches are launched
     * only for a VALID item whose job is still active.
     */
    fun loadProductDetails(
        productInfo: BasicProductInfo,
        mallId: String,
        shopUrl: String
    ) {
        // Cancels the previous load first, so a slower earlier response cannot post data for a
        // product that is no longer shown.
        performRequest?.cancel()

        showProgressBarData.postValue(true)
        performRequest = viewModelScope.launch(Dispatchers.IO) {
            showProgressBar.postValue(true)
            // Receives viewModelScope as well as running inside it; the item id, base SKU, mall id
            // and shop URL identify the product to fetch.
            val res = productDetailsService.fetchItemDetails(
                viewModelScope,
                productInfo.itemId,
                productInfo.baseSku,
                mallId,
                shopUrl
            )
            when (res) {
                is ResultSuccess -> {
                    val data = res.toProductInfoUIModel()
                    // Everything below depends on the shop find result. When it is null, nothing
                    // in this block runs: no ids, no banners and no validity outcome are posted,
                    // and only the progress flag is cleared.
                    data.shopFindResult?.run {
                        this@ProductDetailViewModel.merchantId = merchant?.merchantId
                        this@ProductDetailViewModel.shopId = shop?.shopId
                        this@ProductDetailViewModel.shopId?.let {
                            id -> loadShopInfo(id)
                        }
                        // Fills the shop name only when the caller did not supply one; an existing
                        // name is kept. A missing shop name becomes an empty string.
                        if (this@ProductDetailViewModel.basicProductInfo?.shopName.isNullOrEmpty()) {
                            this@ProductDetailViewModel.basicProductInfo?.shopName = shop?.name?.value ?: ""
                        }
                        val shopCarouselBanner = data.shopPageLayout?.getShopCarouselBanner()
                        // Keeps the period-campaign frames already on screen (posted by
                        // buildShopBanners) so that refreshing the shop carousel does not drop
                        // them.
                        val listPeriodCampaign = shopBanner.value?.filter { it.frameSrc == BannerSrcType.PERIOD_CAMPAIGN }
                        // A null active flag counts as active. Only an explicit false, a missing
                        // carousel or an empty banner list leaves just the period-campaign frames.
                        if (shopCarouselBanner != null && shopCarouselBanner.active != false && shopCarouselBanner.banners?.firstOrNull() != null) {
                            val list = mutableListOf<CarouselFrame>()
                            listPeriodCampaign?.let {
                                list.addAll(it)
                            }

                            // Only the first banner group is used, cut to at most five frames. For
                            // example, 2 campaign frames plus a group of 8 gives 2 + 5 = 7 frames
                            // before the image filter.
                            val bannerList = shopCarouselBanner.banners?.firstOrNull()?.let { it.toCarouselFrames().take(5) }

                            bannerList?.let {
                                list.addAll(it)
                            }
                            // Frames without an image URL are dropped here, and latestShopBanners
                            // is updated to match what was posted.
                            latestShopBanners = list.filter { it.hasImageUrl() }
                            shopBannerData.postValue(latestShopBanners)
                        } else {
                            latestShopBanners = listPeriodCampaign
                            shopBannerData.postValue(listPeriodCampaign)
                        }
                        // Exactly one outcome is posted per load: the content flag for an
                        // unavailable shop or invalid item, the unavailable flag, or the full
                        // VALID set.
                        when (ProductStatusHelper.getItemValidity(data)) {
                            ProductStatusHelper.ItemValidity.SHOP_UNAVAILABLE, ProductStatusHelper.ItemValidity.ITEM_INVALID -> {
                                displayContentData.postValue(false)
                            }
                            ProductStatusHelper.ItemValidity.ITEM_UNAVAILABLE -> {
                                itemIsUnavailable.postValue(true)
                            }
                            ProductStatusHelper.ItemValidity.VALID -> {
                                shopFindResultData.postValue(this)
                                shopNameData.postValue(shop?.name?.value ?: "")
                                val item = data.shopItem
                                item?.let { shopItem ->
                                    this@ProductDetailViewModel.itemId = shopItem.itemId
                                    // itemId is set before applyShopItem and before the reviews
                                    // are fetched, because loadReviews and the coupon filters read
                                    // it.
                                    applyShopItem(shopItem)
                                }
                                paymentShippingReturnOptionsInfo.postValue(PaymentShippingReturnOptionsInfo(
                                    data.shopItem,
                                    data.shopFindResult,
                                    data.shopPageLayout
                                )
                                )

                                // Checks this load's own job before loading follow-up data, so a load
                                // cancelled by a newer loadProductDetails or by addToCart posts no
                                // displayContent and starts no category, review or campaign
                                // fetches for the stale item.
                                val request = coroutineContext[Job]
                                if (request != null && request.isActive) {
                                    displayContentData.postValue(true)
                                    // Categories need only the shop id; reviews and the campaign
                                    // check also need the merchant id. Without a shop id, none of
                                    // the three runs.
                                    this@ProductDetailViewModel.shopId?.let {
                                            shopId -> loadShopCategories(shopId)
                                        this@ProductDetailViewModel.merchantId?.let { merchantId ->
                                            loadReviews(merchantId, shopId)
                                            checkShopCampaign(merchantId, shopId)
                                        }
                                    }
                                }
                                // Posted outside the job check, so shipping methods still arrive
                                // for a VALID load that was cancelled at that point.
                                shippingMethodsData.postValue(data.shippingMethodList)
                            }
                        }
                    }
                }
                is ResultError -> {
                    // The throwable is wrapped in an Exception before it is converted, so the
                    // view's error observer always receives a NetworkError.
                    serverErrorData.postValue(NetworkError.fromException(Exception(res.throwable)))
                }
                else -> {
                    // Any other result type is reported to Crashlytics instead of being shown; the
                    // screen gets no error event for it.
                    FirebaseCrashlytics.getInstance().recordException(Throwable("Unknown result type: $res"))
                }
            }
            // Reached after every result branch, including the unknown-type one, so the progress
            // flag is cleared after a failure too.
            showProgressBarData.postValue(false)
        }
    }

    /**
     * Reads itemId when the request is built, which is why loadProductDetails sets it first.
     * Errors and HTTP errors are ignored, so reviewList keeps its previous value on failure.
     */
    private fun loadReviews(merchantId: String, shopId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            reviewListService.fetchReviewList(
                this,
                ReviewListRequest.ReviewType.ITEM,
                merchantId,
                shopId,
                itemId,
                1,
                1,
                object : TaskListener<ReviewList> {
                    override fun onSuccess(data: ReviewList) {
                        reviewListData.postValue(data)
                    }

                    override fun onError(throwable: Throwable) {
                    }

                    override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
                    }
                },
                "tw"
            )
        }
    }

    /**
     * Returns the sale-end text formatted with the pattern yyyy/MM/dd HH:mm, or an empty string
     * when there is no item, no end time, or the time-limit type is UNLIMITED.
     */
    fun getItemFromResult(shopItem: ShopItemUIModel?): String {
        var result = ""
        if (shopItem?.liveEndTime != null) {
            val liveEndTime = shopItem.liveEndTime
            val now = Date()
            val validTypeOfTimeLimitSale =
                ProductStatusHelper.getTimeLimitType(now, liveEndTime)
            if (validTypeOfTimeLimitSale != ProductStatusHelper.TimeLimitType.UNLIMITED) {
                val formatString = App.get().context.getString(R.string.sale_ends_format)
                result = String.format(
                    formatString,
                    DateHelper.formatDate(liveEndTime, "yyyy/MM/dd HH:mm")
                )
            }
        }
        return result
    }

    /**
     * Posts categories only when the response status is 200 and the response is non-empty. Errors,
     * HTTP errors and empty results post nothing, so shopCategory keeps its previous value.
     */
    private fun loadShopCategories(
        shopId: String
    ) {
        val listener = object : ResultCallback<ShopCategoryResult> {
            override fun onError(throwable: Throwable) {
            }

            override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
            }

            override fun onSuccess(data: ShopCategoryResult) {
                if (data.status == 200 && data.response.isNotEmpty()) {
                    val categoryList = CategoryResponseMapper.toShopCategories(data.response)
                    shopCategoryData.postValue(categoryList)
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            categoryService.loadShopCategories(
                this,
                shopId,
                null,
                false,
                listener = listener
            )
        }
    }

    /**
     * Get campaigns for the specified view type.
     * @param viewType The coupon campaign view type (MALL or SHOP)
     * @return the item's campaigns that apply to the view type, or null when there is no item
     */
    fun getCampaignsForViewType(viewType: CouponCampaignView.CouponViewType): List<GMBridgeCampaign>? {
        // Filters a copy of the item's campaigns. The result is null when no item has been posted
        // or the item has no campaigns; SHOP filtering also depends on the current itemId.
        val targetList = itemResult.value?.campaigns?.toList()
        return when (viewType) {
            CouponCampaignView.CouponViewType.MALL -> {
                targetList?.let { listOf -> listOf.filterMallCoupons() }
            }
            CouponCampaignView.CouponViewType.SHOP -> {
                targetList?.let { listOf -> listOf.filterShopCouponsForItem(itemId) }
            }
        }
    }

    /**
     * A rendezvous channel: each send suspends until a collector takes it. receiveAsFlow gives
     * every event to exactly one collector, so events are not replayed after rotation.
     */
    private val scrollOffsetChannel = Channel<Int>()
    val scrollOffsetEvent: Flow<Int> = scrollOffsetChannel.receiveAsFlow()

    /**
     * Launches the send so that callers never block. An event emitted before the view starts
     * collecting waits suspended in viewModelScope until it is collected.
     */
    fun emitScrollOffset(height : Int) {
        viewModelScope.launch {
            scrollOffsetChannel.send(height)
        }
    }

    private val snackBarChannel = Channel<SnackBarType>()
    val snackBarType: Flow<SnackBarType> = snackBarChannel.receiveAsFlow()

    /**
     * Same delivery as emitScrollOffset: each snack bar type is shown once, by one collector, and
     * emitting never blocks the caller.
     */
    fun emitSnackBar(snackBarType: SnackBarType) {
        viewModelScope.launch {
            snackBarChannel.send(snackBarType)
        }
    }

    /**
     * Turns one shop item into view state: variant prices, sale availability and status message,
     * campaign images and banners, then the gallery images, and finally the item itself. Public
     * for tests, but in the app it is called from loadProductDetails.
     */
    @VisibleForTesting
    fun applyShopItem(shopItem: ShopItemUIModel) {
        val variantsLabels = shopItem.variantLabels?.toList() ?: emptyList()
        variantSet = VariantValues(variantsLabels)
        shopItem.variants?.apply {
            // Keyed by the variant's value combination. If two variants share a key, the later one
            // overwrites the earlier one, so only one price per combination is counted.
            val groupedVariants = mutableMapOf<VariantValues, VariantsData>()
            forEach { variant ->
                val variantPair = variant.variantPair
                groupedVariants[variantPair.first] = variantPair.second
            }
            // Skipped when the item has no variant list, which leaves displayPrice, listPrice and
            // minPrice/maxPrice as they were.
            updateVariantPrices(groupedVariants.toMap())
        }
        // True when the sale-period status computed for the current time counts as available.
        isOnSale = ProductAvailabilityUtil.isAvailable(
            ProductAvailabilityUtil.getProductStatus(shopItem.liveStartTime, shopItem.liveEndTime, Date())
        )
        setItemAvailability(shopItem)
        shopItem.periodicCampaigns?.firstOrNull {
            it.mkSettings?.label?.itemPage?.titleImgUrlHigh != null
        }?.let {
            it.mkSettings?.label?.itemPage?.titleImgUrlHigh?.let { mkItemImage ->
                mkCampaignTitleImage = mkItemImage
            }
        }
        shopItem.periodicCampaigns?.firstOrNull {
            it.mkSettings?.label?.itemPage?.itemImgUrlHigh != null
        }?.let {
            it.mkSettings?.label?.itemPage?.itemImgUrlHigh?.let { mkItemImage ->
                mkCampaignItemImage = mkItemImage
            }
        }
        // Only the first periodic campaign that has banners contributes; its banners are put in
        // front of the shop's own frames.
        shopItem.periodicCampaigns?.firstOrNull { it.mkSettings?.banner != null }?.let {
            it.mkSettings?.banner?.let { banner ->
                buildShopBanners(banner)
            }
        }

        // Assigned before the item is posted, so the gallery getters already see the new images
        // when observers react to itemResult.
        allDisplayImages = shopItem.toCarouselUiModels()
        itemResultData.postValue(shopItem)
    }

    private val mallCouponTagsData = MutableLiveData<List<String>>()
    val mallCouponTags: LiveData<List<String>> get() = mallCouponTagsData
    private val shopCouponTagsData = MutableLiveData<List<String>>()
    val shopCouponTags: LiveData<List<String>> get() = shopCouponTagsData
    private val discountTagsData = MutableLiveData<List<String>>()
    val discountTags: LiveData<List<String>> get() = discountTagsData

    private val productStatusData = MutableLiveData<SalePeriodStatus>()
    val productStatus: LiveData<SalePeriodStatus> get() = productStatusData

    /**
     * Only non-null messages are posted. An item whose status needs no reason therefore leaves the
     * previous message in place.
     */
    private val messageReasonData = MutableLiveData<String?>()
    val messageReason: LiveData<String?> get() = messageReasonData

    private val shopLogoUrlData = MutableLiveData<String>()
    val shopLogoUrl: LiveData<String> get() = shopLogoUrlData

    internal val shopNameData = MutableLiveData<String>()
    val shopName: LiveData<String> get() = shopNameData

    var allDisplayImages: List<CarouselUiModel> = emptyList()

    /**
     * Posts the item's sale-period status and, for upcoming, sold-out, not-for-sale and
     * no-app-checkout states, a matching message. Other states post only the status.
     */
    private fun setItemAvailability(
        mItemDetails: ShopItemUIModel
    ) {
        val liveStartTime = mItemDetails.liveStartTime
        val productStatus = mItemDetails.getProductStatus()
        setProductStatus(productStatus)
        when(productStatus) {
            SalePeriodStatus.UPCOMING, SalePeriodStatus.UPCOMING_WITHIN_DAYS -> {
                // Upcoming states show the formatted start date. If formatting yields null,
                // setMessageTheReason posts nothing.
                setMessageTheReason(PriceDisplayFormatter.formatLiveStartDate(
                    App.get().context, liveStartTime))
            }
            SalePeriodStatus.SOLD_OUT -> {
                setMessageTheReason(App.get().context.getString(R.string.sold_out))
            }
            SalePeriodStatus.NOT_FOR_SALE -> {
                setMessageTheReason(App.get().context.getString(R.string.not_for_sale))
            }
            SalePeriodStatus.NOT_SUPPORT_APP_CHECKOUT -> {
                setMessageTheReason(App.get().context.getString(R.string.not_support_app_checkout))
            }
            else -> {}
        }
    }

    private fun setMessageTheReason(messageString: String?) {
        if (messageString != null) {
            messageReasonData.postValue(messageString)
        }
    }

    private fun setProductStatus(productStatus: SalePeriodStatus) {
        productStatusData.postValue(productStatus)
    }

    /**
     * Builds one tag per discount. Shop-order campaigns add a tag per tier, shop-item campaigns
     * add a single tag, and bundle campaigns use their first rule that has a discount. A null list
     * posts an empty list; unsupported types and discount types add nothing.
     */
    fun buildDiscountTags(list: List<GMBridgeCampaign>?) {
        val tags = mutableListOf<String>()
        list?.forEach { shopCampaign ->
            when (shopCampaign.campaignType) {
                CampaignType.SHOP_ORDER -> {
                    // Example: a percent-off order campaign with two spend tiers adds two tags,
                    // each formatted from that tier's minimum spend and discount value.
                    shopCampaign.parameters?.let { parameter ->
                        when (parameter.discountType) {
                            GMBridgeDiscount.Type.PERCENT_OFF -> {
                                shopCampaign.odcRule?.discountTiers?.forEach {
                                    val tag = String.format(
                                        App.get().context.getString(R.string.percent_off_tier_format),
                                        it.minimumSpend,
                                        it.discountValue
                                    )
                                    tags.add(tag)
                                }
                            }
                            GMBridgeDiscount.Type.AMOUNT_OFF -> {
                                shopCampaign.odcRule?.discountTiers?.forEach {
                                    val tag = String.format(
                                        App.get().context.getString(R.string.amount_off_tier_format),
                                        it.minimumSpend,
                                        it.discountValue
                                    )
                                    tags.add(tag)
                                }
                            }
                            else -> {}
                        }
                    }
                }
                CampaignType.SHOP_ITEM -> {
                    // A missing discount value is formatted as an empty string, so the tag is
                    // still added without a number.
                    when (shopCampaign.discount.discountType) {
                        GMBridgeDiscount.Type.PERCENT_OFF -> {
                            tags.add(
                                String.format(
                                    App.get().context.getString(R.string.percent_off_format),
                                    shopCampaign.discount.value ?: ""
                                )
                            )
                        }
                        GMBridgeDiscount.Type.FIXED_PRICE -> {
                            tags.add(
                                String.format(
                                    App.get().context.getString(R.string.fixed_price_discount_format),
                                    shopCampaign.discount.value ?: ""
                                )
                            )
                        }
                        else -> {}
                    }
                }
                // Only the first rule carrying a discount is used, formatted from its minimum
                // purchase quantity and discount value.
                CampaignType.SHOP_BUNDLE -> {
                    shopCampaign.campaignRules?.firstOrNull { it.discount != null }
                        ?.let { discountRule ->
                            when (discountRule.discount?.discountType) {
                                GMBridgeDiscount.Type.PERCENT_OFF ->
                                    tags.add(
                                        String.format(
                                            App.get().context.getString(R.string.ok),
                                            discountRule.minimumPurchaseQuantity,
                                            discountRule.discount?.value ?: ""
                                        )
                                    )
                                GMBridgeDiscount.Type.GROUPPRICE_AFTERDISCOUNT ->
                                    tags.add(
                                        String.format(
                                            App.get().context.getString(R.string.group_price_discount_format),
                                            discountRule.minimumPurchaseQuantity,
                                            discountRule.discount?.value ?: ""
                                        )
                                    )
                                else -> {}
                            }
                        }
                }
                else -> {}
            }
        }
        discountTagsData.postValue(tags)
    }

    /**
     * Puts the new period-campaign frames first, then appends only the RMS frames from the latest
     * list. Earlier period-campaign frames are replaced rather than kept. Example: 1 new banner
     * and a previous list of 1 campaign and 3 RMS frames posts 4 frames, minus any without an
     * image URL.
     */
    fun buildShopBanners(bannerList: List<PeriodicCampaign.MkSettings.Banner>) {
        val newList = mutableListOf<CarouselFrame>()
        bannerList.map { it.toPeriodicCampaignFrame() }.let {
            newList.addAll(0, it)
        }
        // Prefers latestShopBanners because shopBanner.value may not yet reflect a postValue still
        // in flight.
        val otherList = (latestShopBanners ?: shopBanner.value)?.filter { it.frameSrc == BannerSrcType.RMS }
        otherList?.let { newList.addAll(it) }
        shopBannerData.postValue(newList.filter { it.hasImageUrl() })
    }

    /**
     * Does nothing for an empty map. The price display is updated only when both bounds are
     * non-null.
     */
    fun updateVariantPrices(groupedVariants: Map<VariantValues, VariantsData>) {
        if (groupedVariants.isNotEmpty()) {
            minPrice = groupedVariants.values.minPrice
            maxPrice = groupedVariants.values.maxPrice
            val min = minPrice
            val max = maxPrice
            if (min != null && max != null) {
                updatePriceDisplay(groupedVariants, min, max)
            }
        }
    }

    /**
     * Holds ready-to-ship days: none, one or two entries, min first, depending on which bounds the
     * variants provide.
     */
    val readyToShip = MutableLiveData<List<Long>>()

    val saveToCouponSuccess = MutableLiveData<Pair<String, CouponResult>>()
    val saveToCouponError = MutableLiveData<NetworkError>()

    /**
     * Claims a coupon for the signed-in user. Without an access token it returns silently and
     * posts nothing. A success response is mapped through its parsed code to a CouponResult;
     * APIError goes to saveToCouponError.
     */
    fun loadCouponResult(couponCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val accessToken = TokenManager.fetchAccessToken()?.accessToken ?: return@launch

            when (val result = couponService.saveCoupon(
                accessToken, couponCode
            )) {
                is APISuccess -> {
                    val codeString = couponService.parseErrorCode(result.data)
                    // A null or unknown code matches no listed code and becomes OTHER, so the view
                    // always receives a result to render.
                    val savedResult = when (codeString) {
                        CouponResult.SUCCESS.code -> {
                            CouponResult.SUCCESS
                        }
                        CouponResult.HAVING.code -> {
                            CouponResult.HAVING
                        }
                        CouponResult.INVALID.code -> {
                            CouponResult.INVALID
                        }
                        CouponResult.LIMIT_EXCEEDED.code -> {
                            CouponResult.LIMIT_EXCEEDED
                        }
                        CouponResult.EXPIRED.code -> {
                            CouponResult.EXPIRED
                        }
                        else -> {
                            CouponResult.OTHER
                        }
                    }
                    saveToCouponSuccess.postValue(Pair(couponCode, savedResult))
                }
                is APIError -> {
                    saveToCouponError.postValue(NetworkError.fromServiceException(ServiceException(result.exception)))
                }
            }
        }
    }

    /**
     * Set coupon tags based on coupon view type and campaign data.
     * @param viewType The coupon campaign view type (MALL or SHOP)
     * @param validCampaigns campaigns to build the tags from
     */
    fun setCouponTags(viewType: CouponCampaignView.CouponViewType, validCampaigns: List<GMBridgeCampaign>?) {
        // MALL and SHOP build tags the same way; the view type only selects which LiveData
        // receives the list. Percent values are used as given, and amount values are parsed to a
        // double, with unparseable text formatted as 0.0. Campaigns without a value, or with other
        // discount types, add nothing.
        val list = mutableListOf<String>()
        validCampaigns?.let {
            when (viewType) {
                CouponCampaignView.CouponViewType.MALL -> {
                    it.forEach { campaign ->
                        when (campaign.discount.discountType) {
                            GMBridgeDiscount.Type.PERCENT_OFF -> {
                                campaign.discount?.let {
                                    it.value?.let { value ->
                                        val couponTag = String.format(App.get().context.getString(R.string.percent_off_format), value)
                                        list.add(couponTag)
                                    }
                                }
                            }
                            GMBridgeDiscount.Type.AMOUNT_OFF -> {
                                campaign.discount?.let {
                                    it.value?.let {
                                        list.add(
                                            String.format(
                                                App.get().context.getString(R.string.amount_off_format),
                                                FormatUtil.formatPrice(
                                                    it.toDoubleOrNull() ?: 0.0
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
                CouponCampaignView.CouponViewType.SHOP -> {
                    it.forEach { campaign ->
                        when(campaign.discount.discountType) {
                            GMBridgeDiscount.Type.PERCENT_OFF -> {
                                campaign.discount?.let {
                                    it.value?.let { value ->
                                        val couponTag = String.format(App.get().context.getString(R.string.percent_off_format), value)
                                        list.add(couponTag)
                                    }
                                }
                            }
                            GMBridgeDiscount.Type.AMOUNT_OFF -> {
                                campaign.discount?.let {
                                    it.value?.let {
                                        list.add(
                                            String.format(
                                                App.get().context.getString(R.string.amount_off_format),
                                                FormatUtil.formatPrice(
                                                    it.toDoubleOrNull() ?: 0.0
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
            when(viewType) {
                CouponCampaignView.CouponViewType.MALL -> {
                    mallCouponTagsData.postValue(list)
                }
                CouponCampaignView.CouponViewType.SHOP -> {
                    shopCouponTagsData.postValue(list)
                }
            }
        } ?: run {
            when(viewType) {
                CouponCampaignView.CouponViewType.MALL -> {
                    mallCouponTagsData.postValue(list)
                }
                CouponCampaignView.CouponViewType.SHOP -> {
                    shopCouponTagsData.postValue(list)
                }
            }
        }
    }

    /**
     * Get valid and sorted discount campaigns.
     * Keeps distinct shop order, shop item and shop bundle campaigns that are valid now.
     */
    fun getValidSortedDiscountCampaign(): List<GMBridgeCampaign>? {
        // Returns null when no item has been posted or it has no campaigns. It can return an empty
        // list when no campaign is active now. distinct uses campaign equality, and the current
        // Date is taken for each campaign.
        val targetItem = itemResult.value ?: return null
        val validCampaigns =
            targetItem.campaigns
                ?.toList()
                ?.distinct()
                ?.filter { campaign ->
                    campaign.isActiveAt(Date()) && (
                            campaign.campaignType == CampaignType.SHOP_ORDER ||
                                    campaign.campaignType == CampaignType.SHOP_ITEM ||
                                    campaign.campaignType == CampaignType.SHOP_BUNDLE
                            )
                } ?: return null

        return validCampaigns.sortedWith(CouponComparator())
    }

    /**
     * Posts the selling price range, the struck-through list price, the display type,
     * ready-to-ship days and the lowest price range, all from the same variant map.
     */
    private fun updatePriceDisplay(groupedVariants: Map<VariantValues, VariantsData>, min: Long, max: Long) {

        val displayPriceText = PriceTextFormatter.buildPriceSpan(
            App.get().context,
            min,
            max,
            18f,
            null
        )
        displayPrice.postValue(displayPriceText)
        // Null when no variant has an original price; in that case listPrice is posted as null.
        val listPriceMin = groupedVariants.values.minOriginalPrice
        // The upper list price only counts when there is a lower one
        val listPriceMax = listPriceMin?.let { groupedVariants.values.maxOriginalPrice }

        val listPriceText = when {
            listPriceMin != null -> {
                PriceTextFormatter.buildPriceSpan(App.get().context, listPriceMin, listPriceMax, 14f, null)
                    .let { SpannableStringBuilder(it.toString()).apply {
                        setSpan(StrikethroughSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } }
            }

            else -> null
        }
        listPrice.postValue(listPriceText as Spannable?)

        // Chosen from the selling range and the list range together; this relies on minPrice and
        // maxPrice having just been set by updateVariantPrices.
        val priceDisplayType = PriceDisplayFormatter.resolvePriceDisplayType(minPrice, maxPrice, listPriceMin, listPriceMax)
        priceDisplayTypeData.postValue(priceDisplayType)

        val minReadyToShipMinutes = groupedVariants.values.minReadyToShip
        val maxReadyToShipMinutes = groupedVariants.values.maxReadyToShip
        // Converting minutes to days truncates. For example, 2880 minutes gives 2 days and 2000
        // minutes gives 1 day.
        val minReadyToShipDays = minReadyToShipMinutes?.let { TimeUnit.MINUTES.toDays(it) }
        val maxReadyToShipDays = maxReadyToShipMinutes?.let { TimeUnit.MINUTES.toDays(it) }
        readyToShip.postValue(listOfNotNull(minReadyToShipDays, maxReadyToShipDays))

        val lowestPriceMin = groupedVariants.values.minLowestPrice
        val lowestPriceMax = groupedVariants.values.maxLowestPrice
        // Only the last two fields carry values here: the lowest-price bounds. The other four are
        // left null.
        lowestPriceData.postValue(DisplayPrice(null, null, null, null,
            lowestPriceMin, lowestPriceMax))
    }

    val displayPrice = MutableLiveData<Spannable>()

    val listPrice = MutableLiveData<Spannable>()

    private val lowestPriceData = MutableLiveData<DisplayPrice>()
    val lowestPrice: LiveData<DisplayPrice> get() = lowestPriceData

    private val priceDisplayTypeData = MutableLiveData<PriceDisplayType>()
    val priceDisplayType: LiveData<PriceDisplayType> get() = priceDisplayTypeData

    init {
        observeLiveData(shopFindResultData)
        observeLiveData(serverErrorData)
    }

    /**
     * Returns early when shopUrl is unset. When the shop is not in the promotion list, it leaves
     * promotionInfo unchanged rather than clearing it.
     */
    fun loadPromotionInfo() {
        val shopUrl = shopUrl ?: return
        val remoteConfig = RemoteConfigManager
        if (remoteConfig.containsShop(shopUrl, remoteConfig.promotionShops)) {
            promotionInfo = remoteConfig.promotionInfo
        }
    }

    fun addToCart(
        cartItem: CartItem,
        selectedVariant: SelectedItemVariant
    ) {
        // Cancels any running detail load first, so its remaining posts and follow-up fetches do
        // not run while the cart request is made.
        performRequest?.cancel()
        // Uses viewModelScope's default dispatcher. The shop id comes from the posted item and is
        // null if no item has been delivered yet.
        viewModelScope.launch {
            val cartService = FeatureFactory.getCartService()
            val shopResult = itemResult.value
            cartService.addToCart(
                this,
                CartAddRequest(
                    cartService.shopperId,
                    shopResult?.shopId,
                    cartItem
                ),
                object : TaskListener<CartResult> {
                    override fun onSuccess(data: CartResult) {
                        addToCartSuccess.postValue(selectedVariant)
                    }

                    override fun onError(throwable: Throwable) {
                        addToCartError.postValue(NetworkError.fromException(Exception(throwable)))
                    }

                    override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
                        // The status code is not passed on; only the HTTP error message is wrapped
                        // into the NetworkError.
                        addToCartError.postValue(NetworkError.fromException(Exception(httpErrorMessage)))
                    }
                }
            )
        }
    }

    fun getItemId(): String? = itemId

    fun setItemId(productId: String?) {
        itemId = productId
    }

    /**
     * Images for the gallery: entries that have a variant name or an image URL.
     **/
    fun getGalleryImages(): java.util.ArrayList<CarouselUiModel> {
        val galleryImages: MutableList<CarouselUiModel> = ArrayList()
        allDisplayImages.forEach {
            // An entry is dropped only when both variantName and imgUrl are null or empty. For
            // example, an entry with just an image URL is kept.
            val isVariant = it.variantName.isNullOrEmpty()
            val isVariantForAll = it.imgUrl.isNullOrEmpty()
            if (!(isVariant && isVariantForAll)) {
                galleryImages.add(it)
            }
        }

        return ArrayList(galleryImages)
    }

    fun getSubImages(): java.util.ArrayList<CarouselUiModel> {
        val subImages: MutableList<CarouselUiModel> = ArrayList()
        allDisplayImages.forEach {
            // Keeps only entries whose variant name is non-empty, whether or not they have an
            // image URL.
            if (it.variantName?.isNotEmpty() == true) {
                subImages.add(it)
            }
        }

        return ArrayList(subImages)
    }

    // ========================================
    // ShopTabCallback Interface Implementation
    // ========================================

    override val product: Product?
        get() {
        // Null until an item has been posted. When the item has no images, a default
        // ItemImageUIModel supplies the location for the thumbnail URL.
        val shopItem = itemResult.value
        return shopItem?.let {
            val itemImageUIModel = it.images?.firstOrNull() ?: ItemImageUIModel()
            val imageUrl = ThumbnailUrlBuilder.buildAbsoluteUriBuilder(itemImageUIModel.location).build()

            // The price text is built from minPrice and maxPrice, so it shows the variant range
            // from the last applyShopItem. A missing shopUrl becomes an empty string.
            Product(
                it.name,
                PriceTextFormatter.formatPriceRange(App.get().context, minPrice, maxPrice),
                shopUrl ?: "",
                it.baseSku,
                imageUrl.toString(),
                it.itemId,
                it.hasActiveLabel()
            )
        }
    }

    /**
     * Each ShopTabCallback override sends its tracking events first and then delegates to the
     * inherited implementation, which performs the action itself.
     */
    override fun startChat(view: View) {
        AnalyticsTracker2.trackTap(getShopTabRATTrackingType() + ":shop-tab_contact-button.tap")
        GATrackingService.setTrackEvent("item_chat")
        super.startChat(view)
    }

    override fun openShopSearch(view: View) {
        AnalyticsTracker2.trackTap(getShopTabRATTrackingType() + ":shop-tab_all-product-button.tap")
        super.openShopSearch(view)
    }

    override fun shareShop(view: View) {
        AnalyticsTracker2.trackTap(getShopTabRATTrackingType() + ":share-button.tap")
        GATrackingService.setTrackEvent("item_share")
        super.shareShop(view)
    }

    /**
     * Returns an empty string when no item has been posted. Names longer than 30 characters are
     * cut to 30 and given "..."; for example, a 45-character name becomes 33 characters.
     */
    override fun getShareText(context: Context): String {
        val shopItem = itemResult.value
        return shopItem?.let {
            val productName = if (it.name.length > 30) it.name.substring(0, 30) + "..." else it.name
            // itemUrl is null when shopUrl is unset and is still passed to the share-URL builder.
            val itemUrl = shopUrl?.let { url ->
                UrlConfig.productUrl(url, it.baseSku)
            }
            val shortUrl =
                CartUrls.buildShareUrl(CartUrls(), itemUrl, CartUrls.UrlType.Product)
            "$productName\n\u7bc4\u4f8b\u5546\u57ce\n$shortUrl"
        } ?: ""
    }

    override fun openCategoryList(view: View) {
        AnalyticsTracker2.trackTap(getShopTabRATTrackingType() + ":shop-tab_categories-button.tap")
        GATrackingService.setTrackEvent("item_shop_category")
        super.openCategoryList(view)
    }

    override fun openCampaignList(view: View) {
        AnalyticsTracker2.trackTap(getShopTabRATTrackingType() + ":shop-tab_campaign-button.tap")
        GATrackingService.setTrackEvent("item_campaign")
        super.openCampaignList(view)
    }

    /**
     * Maps a coupon claim's parsed code to the button label and optional error message shown for
     * it. Entries with a null errorMsgId show no error. OTHER has no code and is chosen for every
     * code not listed here.
     */
    enum class CouponResult(val code: String?, val btnTextId: Int, val errorMsgId: Int?) {
        SUCCESS(
            code = "COUPON_N000-000",
            btnTextId = R.string.coupon_claimed,
            errorMsgId = null
        ),
        HAVING(
            code = "COUPON_E073-001",
            btnTextId = R.string.coupon_claimed,
            errorMsgId = null
        ),
        INVALID(
            code = "COUPON_E071-002",
            btnTextId = R.string.coupon_claim,
            errorMsgId = R.string.coupon_error_invalid
        ),
        LIMIT_EXCEEDED(
            code = "COUPON_E064-001",
            btnTextId = R.string.coupon_claim,
            errorMsgId = R.string.coupon_error_limit_exceeded
        ),
        EXPIRED(
            code = "COUPON_E030-003",
            btnTextId = R.string.coupon_claim,
            errorMsgId = R.string.coupon_error_expired
        ),
        OTHER(
            code = null,
            btnTextId = R.string.coupon_claim,
            errorMsgId = R.string.coupon_error_other
        );
    }

}
