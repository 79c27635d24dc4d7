/*
 * Loads the shop side of a product detail screen and writes the results into the given
 * ProductDetailViewModel. It sends a single aggregated call bundling an item lookup, a shop page
 * design request and a shop shipping request, then maps a successful result to a ShopItemDetail.
 * From that detail it fills the merchant and shop IDs, the image carousel, the shop status, the
 * price range, the sale status message, campaign images and payment and shipping info, and starts
 * further shop loads in the background. Failures go to errorState or the error reporter, and
 * isLoading is cleared once the result is handled.
 */
package app.productdetail.ui

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import api.Endpoint
import app.aggregator.ResultError
import app.aggregator.ResultSuccess
import app.errordialog.ErrorState
import app.payment.toProductInfoUiModel
import app.payment.toShopItemDetail
import app.productstatus.DateFormatUtils
import app.productstatus.ProductStatusHelper
import com.valvilio.rakutenapi.model.aggregator.SubRequest
import com.valvilio.rakutenapi.model.pagedesign.shoppage.PagedesignShopPageGetQueryParams
import com.valvilio.rakutenapi.model.shop.shipping.ShopShippingBulkQueryParams
import com.valvilio.shopping.productdetail.PaymentShippingReturnOptionsInfo
import com.valvilio.shopping.productdetail.ProductDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import shop.carousel.CarouselFrame
import shop.carousel.ShopImageSource
import shop.carousel.localizedText
import java.util.Date

internal suspend fun shopPageLoad(
    viewModel: ProductDetailViewModel,
    request: BasicProductInfo,
    shopUrl: String,
    context: Context
) {
    // The ViewModel's scope runs the aggregated fetch and every child coroutine launched below, so
    // they share the ViewModel's lifetime.
    val viewModelScope = viewModel.viewModelScope

    viewModel.loadingProgress.value = true
    val productDetailRequests = viewModel.productDetailRequests
    val availableProductModelToGettingProductSkuOption = request
    val paramItemId = availableProductModelToGettingProductSkuOption.itemId
    val baseSku = availableProductModelToGettingProductSkuOption.baseSku
    // No aggregated call is built when there is no item ID and no base SKU, and the null is passed
    // to fetchAggregatedRequests as is.
    val calls = if (paramItemId.isEmpty() && baseSku.isNullOrEmpty()) {
                null
            } else {
                (ProductDetailRequests.buildShopItemRequest(paramItemId, baseSku)).let { itemsListRequest ->
                    val shopPageRequest = PagedesignShopPageGetQueryParams(
                        "\${merchantId}",
                        "\${shopId}",
                        "MOBILE",
                        "ITEM"
                    ).let { params ->
                        SubRequest(
                            true,
                            "GET",
                            params,
                            Endpoint.PAGEDESIGN_SHOP_PAGE_GET
                        )
                    }
                    // Asks for shipping at CONTINENT level for the same shopId placeholder, sent
                    // as a POST body, whereas the page request sends its params as a GET query.
                    val merchantFindRequest = ShopShippingBulkQueryParams(
                        "\${shopId}",
                        null,
                        ShopShippingBulkQueryParams.Level.CONTINENT.value,
                        null
                    ).let { params ->
                        SubRequest(
                            true,
                            "POST",
                            null,
                            Endpoint.MERCHANT_SHOP_SHIPPING_BULK_GET,
                            params
                        )
                    }
                    val subRequests = listOf(
                        itemsListRequest,
                        shopPageRequest,
                        merchantFindRequest
                    )
                    // The order of the list is item, shop page, then shipping, and all three share
                    // the given shopUrl.
                    ProductDetailRequests.buildAggregated(shopUrl, subRequests)
                }
            }
    when (val result = productDetailRequests.fetchAggregatedRequests(
                viewModelScope,
                calls
            )) {
        is ResultSuccess -> {
            val shopItemDetail = result.toShopItemDetail()
            val shopItem = shopItemDetail.shopItem
            val shopPageLayout = shopItemDetail.shopPageLayout
            val shopFindResponse = shopItemDetail.shopFindResponse

            // When the response has no shop lookup, nothing else in the success branch runs: IDs,
            // carousel and status all stay as they were.
            if (shopFindResponse != null) {
                val setMerchantId = shopFindResponse.merchant?.merchantId

                val merchantId = setMerchantId
                viewModel.merchantId = merchantId

                val shopLoaded = viewModel.shopLoaded
                val productDetailItemShopCarousel = viewModel.allCarouselItems
                val productDetailItemCarousel = viewModel.carouselItems

                val setShopId = shopFindResponse.shop?.shopId

                val shopId = setShopId
                viewModel.shopId = shopId
                // The shop image fetch is launched without being awaited, so this function goes on
                // to the carousel and status while the image loads.
                shopId?.let {
                    Log.d(
                        ProductDetailViewModel::class.java.simpleName,
                        "fetchShopImg() called with: shopId = $shopId"
                    )
                    viewModelScope.launch(Dispatchers.c) {
                        viewModel.fetchShopImage(shopId)
                    }
                }

                // Only fills a missing shop name. If basicProductInfo is null the check passes but
                // the safe-call assignment does nothing.
                if (viewModel.basicProductInfo?.shopName.isNullOrEmpty()) {
                    viewModel.basicProductInfo?.shopName = shopFindResponse.shop?.plainName.orEmpty()
                }

                // The last SHOP_CAROUSEL block of the page layout feeds the image carousel.
                val shopBannerSize = shopPageLayout?.center?.lastOrNull { it.type == "SHOP_CAROUSEL" }
                // toList takes a snapshot of the current carousel list, so later changes to that
                // value do not affect the filtering below.
                val allImages = productDetailItemShopCarousel.value?.toList()
                val periodCampaignImages = allImages?.filter { it.frameSrc == ShopImageSource.PERIOD_CAMPAIGN }
                val banner = shopBannerSize?.banners?.firstOrNull()
                // A missing isActive counts as active. A null carousel block gives a null banner,
                // which falls through to the else branch.
                if (shopBannerSize?.isActive != false && banner != null) {
                    val shopCarouselItems = mutableListOf<CarouselFrame>()
                    periodCampaignImages?.let {
                        shopCarouselItems.addAll(
                            it
                        )
                    }

                    // Frames with a null or empty image URL keep that value here, and the filter
                    // at the end drops them.
                    val rmsItems = banner.frames.map {
                        CarouselFrame(
                            ShopImageSource.RMS,
                            it.imageUrlMultiLang?.translatedValue.let { url ->
                                if (!url.isNullOrEmpty()) url.toUriBuilder().build().toString() else url },
                            it.urlMultiLang.localizedText()
                        )
                    }

                    // At most the first five shop frames are kept, after any period campaign
                    // images. For example, 2 campaign images and 8 frames give 7 entries before
                    // the empty-URL filter.
                    shopCarouselItems.addAll(
                        rmsItems.take(
                            5
                        )
                    )
                    productDetailItemCarousel.value =
                        shopCarouselItems.filter { it.imgUrl.isNullOrEmpty().not() }
                } else {
                    productDetailItemCarousel.value = periodCampaignImages
                }

                // The status is matched by ordinal: 0 and 1 mark the shop as not loaded, 2 marks
                // it unavailable, 3 fills the full item state, and any other ordinal throws.
                when (ProductStatusHelper.getShopStatus(shopItemDetail).ordinal) {
                    0, 1 -> {
                        shopLoaded.value = false
                    }

                    2 -> {
                        viewModel.shopUnavailable.value = true
                    }

                    3 -> {
                        viewModel.shopFindResponse.value = shopFindResponse
                        viewModel.shopName.value = shopFindResponse.shop?.name?.value ?: ""

                        if (shopItem != null) {
                            viewModel.itemCode = shopItem.itemCode
                            val startDate = shopItem.startDate
                            val campaigns = shopItem.periodicCampaigns

                            shopItem.variants?.let { variants ->
                                val skuMap = variants.associate { it.skuPair }.toMap()
                                if (skuMap.isNotEmpty()) {
                                    // toPrices is run twice, once for the minimum and once for the
                                    // maximum. If every price fails to parse, both are null and
                                    // updatePriceRange is not called.
                                    viewModel.minPrice = skuMap.values.toPrices().minOrNull()
                                    val maxPrice = skuMap.values.toPrices().maxOrNull()
                                    viewModel.maxPrice = maxPrice
                                    val minPrice = viewModel.minPrice
                                    val onPriceRange: (Long, Long) -> Unit = { min, max ->
                                        viewModel.updatePriceRange(context, skuMap, min, max)
                                    }
                                    if (minPrice != null && maxPrice != null) {
                                        onPriceRange(minPrice, maxPrice)
                                    }
                                }
                            }

                            val productStatus = ProductStatusHelper.getProductStatus(startDate, shopItem.endDate, Date())
                            if (productStatus != ProductStatusHelper.ProductStatus.NOT_FOR_SALE &&
                                productStatus != ProductStatusHelper.ProductStatus.UPCOMING
                            ) {
                                ProductStatusHelper.ProductStatus.UPCOMING_WITHIN_DAYS
                            }

                            val status = shopItem.currentStatus()
                            viewModel.saleStatus.value = status
                            // Ordinals other than those listed leave saleStatusMessage unchanged
                            // from any earlier value.
                            when (status.ordinal) {
                                2 -> {
                                    viewModel.saleStatusMessage.value = context.getString(2131886920)
                                }

                                3, 7 -> {
                                    viewModel.saleStatusMessage.value = context.getString(2131886732)
                                }

                                4, 5 -> {
                                    val message = if (startDate != null) {
                                        val formattedDate =
                                            DateFormatUtils.format(startDate, "yyyy/MM/dd HH:mm") ?: ""
                                        String.format(context.resources.getString(2131886731), formattedDate)
                                    } else {
                                        null
                                    }
                                    // With no start date, the message for ordinals 4 and 5 is not
                                    // updated, so any earlier message stays.
                                    if (message != null) {
                                        viewModel.saleStatusMessage.value = message
                                    }
                                }

                                6 -> {
                                    viewModel.saleStatusMessage.value = context.getString(2131886729)
                                }
                            }

                            // The title image and the item image are each taken from the first
                            // campaign that has them, so they may come from different campaigns.
                            // When none is found, the earlier value is kept.
                            campaigns?.firstOrNull { it.mkSettings?.label?.itemPage?.titleImgUrlHigh != null }
                                ?.mkSettings?.label?.itemPage?.titleImgUrlHigh
                                ?.let { viewModel.campaignTitleImageUrl = it }

                            campaigns?.firstOrNull { it.mkSettings?.label?.itemPage?.itemImgUrlHigh != null }
                                ?.mkSettings?.label?.itemPage?.itemImgUrlHigh
                                ?.let { viewModel.campaignItemImageUrl = it }

                            // Campaign banners go first, followed by the shop's own carousel images.
                            campaigns?.firstOrNull { it.mkSettings?.banner != null }
                                ?.mkSettings?.banner
                                ?.let { campaignBanners ->
                                    val campaignItems = ArrayList<CarouselFrame>()
                                    // The list is empty at this point, so inserting at index 0 is
                                    // the same as appending.
                                    campaignItems.addAll(0, campaignBanners.map {
                                        CarouselFrame(ShopImageSource.PERIOD_CAMPAIGN, it.imgUrl, it.imgLink)
                                    })
                                    // The shop images come from the full carousel list, not from
                                    // the five-item rmsItems built above. This assignment replaces
                                    // the carousel value set earlier in this function.
                                    val rmsImages = productDetailItemShopCarousel.value?.toList()
                                        ?.filter { it.frameSrc == ShopImageSource.RMS }
                                    if (rmsImages != null) {
                                        campaignItems.addAll(rmsImages)
                                    }
                                    productDetailItemCarousel.value =
                                        campaignItems.filter { it.imgUrl.isNullOrEmpty().not() }
                                }

                            viewModel.productInfo = shopItem.toProductInfoUiModel()
                            viewModel.shopItem.value = shopItem
                        }

                        // This is set even when shopItem is null, using whatever of the three
                        // responses are present.
                        viewModel.paymentShippingReturnOptionsInfo.value =
                            PaymentShippingReturnOptionsInfo(shopItem, shopFindResponse, shopPageLayout)

                        // The further loads run only when this check on shopJob returns true. A
                        // null shopJob skips them.
                        if (viewModel.shopJob?.k() == true) {
                            shopLoaded.value = true
                            val currentShopId = viewModel.shopId
                            if (currentShopId != null) {
                                val onShopDataLoaded = { viewModel.onShopDataLoaded() }
                                // These loads are launched side by side and are not awaited, so
                                // they can finish in any order after this function returns. The
                                // two merchant loads also need a merchantId.
                                viewModelScope.launch(Dispatchers.c) {
                                    viewModel.loadShopData(currentShopId, onShopDataLoaded)
                                }
                                val currentMerchantId = viewModel.merchantId
                                if (currentMerchantId != null) {
                                    viewModelScope.launch(Dispatchers.c) {
                                        viewModel.loadMerchantShopDetails(currentMerchantId, currentShopId)
                                    }
                                    viewModelScope.launch(Dispatchers.c) {
                                        viewModel.loadMerchantShopShipping(currentMerchantId, currentShopId)
                                    }
                                }
                            }
                        }

                        // Shipping from the aggregated result is published last, after the
                        // status-3 state above.
                        viewModel.shopShipping.value = shopItemDetail.shopShipping
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

        is ResultError -> {
            // The raw error is wrapped in an Exception so the error dialog state has a throwable
            // to show.
            viewModel.errorState.value = ErrorState(Exception(result.error))
        }

        else -> {
            // Any other result type is only reported. Apart from the isLoading reset below, no UI
            // state changes.
            ErrorReporter.getInstance().recordError(Throwable("Unknown result type: $result"))
        }
    }
    // Runs after every result branch, but not when a branch throws, such as an unmatched shop
    // status ordinal.
    viewModel.isLoading.value = false
}

// Parses each SKU's price, skipping missing or non-numeric values.
private fun Collection<SkuInfo>.toPrices(): List<Long> = mapNotNull { sku ->
    sku.price?.amount?.let { amount ->
        try {
            // toLong accepts only whole-number strings: "1200" gives 1200, while "12.50" or
            // "1,200" throw and are dropped.
            amount.toLong()
        } catch (e: NumberFormatException) {
            // A bad price is logged and then skipped by mapNotNull, so it never reaches the price
            // range.
            e.printStackTrace()
            null
        }
    }
}
