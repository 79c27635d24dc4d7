/*
 * Loads a shop's top data and turns it into the LiveData that the shop info screen observes.
 * loadShop cancels any earlier load and starts a new one on a background dispatcher.
 * loadShopDetails marks loading on the main thread and fetches the combined ShopTopModel through
 * the repository. On success it passes the model to applyShopResponse on the main thread, which
 * fills the header, description, review summary and details, records a page view and finally sets
 * isLoaded to true. A null response only clears isLoading, so isLoaded stays false.
 */
package shop.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.toInstallmentUIModel
import app.payment.PaymentMethodUIModel
import app.payment.ShippingMethodUIModel
import com.valvilio.shopping.common.remoteConfig.RemoteConfigUtil
import app.tracking.AnalyticsTracker2
import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.common.Merchant
import com.valvilio.rakutenapi.model.common.Shop
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetResponse
import com.valvilio.rakutenapi.model.review.ReviewList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shop.info.ReviewSummary
import shop.model.ShopHeaderModel
import shop.model.ShopTopModel
import calnefen.SearchParamUtils
import com.valvilio.shopping.common.tracking.rat.ShopPageTrackEvent as ShopPageEvent
import text.html.HtmlTextUtil

class ShopInfoViewModel(
    val shopUrl: String,
    val shopPageTrackEvent: ShopPageEvent
) : ViewModel() {

    val shopService = ShopRepository()
    /**
     * Holds the latest load so that a new loadShop call or onCleared can cancel it.
     */
    private var currentJob: Job? = null
    private val shopInfo = MutableLiveData<ReviewSummary>()

    val shopInfoLive: LiveData<ReviewSummary> = shopInfo

    private val shopDetails = MutableLiveData<ShopInfoUiState?>()

    val shopDetailsLive = shopDetails

    /**
     * Set from the last applied response and needed by trackPageView; while it is null, no page
     * view is sent.
     */
    var shopId: String? = null

    private val shopSummary = MutableLiveData<ShopHeaderModel?>()
    val shopSummaryLive: LiveData<ShopHeaderModel?> = shopSummary

    private val shopDescription = MutableLiveData<String?>()
    val shopDescriptionLive: LiveData<String?> = shopDescription
    /**
     * Becomes true only at the end of applyShopResponse and is reset to false at the start of
     * every load.
     */
    val isLoaded = MutableLiveData<Boolean?>()
    val isLoadedLive: LiveData<Boolean?> = isLoaded
    val isLoading = MutableLiveData<Boolean?>()
    val isLoadingLive: LiveData<Boolean?> = isLoading

    val shopName = MutableLiveData<String?>()

    fun loadShop(shopUrl: String, refresh: Boolean) {
        // Cancelling first means an earlier load that is still running does not go on to apply its
        // response after this one.
        currentJob?.cancel()
        currentJob = viewModelScope.launch(Dispatchers.Default) {
            loadShopDetails(
                shopUrl,
                refresh
            )
        }

    }

    private suspend fun loadShopDetails(shopUrl: String, refresh: Boolean) {
        // LiveData.value may only be set on the main thread, so the code switches away from the
        // Default dispatcher here.
        withContext(Dispatchers.Main) {
            isLoaded.value = false
            isLoading.value = true
        }
        val response: ShopTopModel = shopService.loadShopTopDetails(viewModelScope, shopUrl)
            ?: return withContext(Dispatchers.Main) { isLoading.value = false }

        withContext(Dispatchers.Main) {
            applyShopResponse(response, refresh)
            isLoading.value = false
        }
    }

    /**
     * Must run on the main thread, because it sets LiveData values directly.
     */
    fun applyShopResponse(
        shopTopModel: ShopTopModel,
        isBookmarkShown: Boolean
    ) {
        // Shop ID
        val shopResultResponse = shopTopModel.shopFindResult
        shopResultResponse?.let {
            val shop: Shop? = it.shop
            shopId = shop?.shopId
        }

        // Badges
        val loyaltyHiddenBadgeIdList: List<String> = RemoteConfigUtil.shopLabelIgnoreIds
        // Badges whose ID is listed in remote config are dropped, and at most three remain; for
        // example, five badges with one hidden ID leave the first three of the other four.
        val filteredBadges = shopResultResponse?.shop?.badges?.filter { badge ->
            !loyaltyHiddenBadgeIdList.contains(badge.badgeId)
        }?.take(3)
        val shopNameBar: String? = shopResultResponse?.shop?.name?.value

        // Logo image
        val pageDesignWidgetCustomizedResponse: PageDesignShopWidgetBulkGetResponse? =
            shopTopModel.pageDesignResult
        val logoimageUrl: String? =
            pageDesignWidgetCustomizedResponse?.widget?.shopLogoImage?.imageUrl
        val shopBG: String? = pageDesignWidgetCustomizedResponse?.widget?.shopSummary?.logoImageUrl
        val reviewList: ReviewList? = shopTopModel.reviewList


        // Shop header
        shopSummary.value = ShopHeaderModel(
            reviewList,
            shopNameBar,
            logoimageUrl,
            shopBG,
            filteredBadges,
            isBookmarkShown
        )

        // Shop Description
        var shopDescription: String? = null

        val shopSummaryWidget = shopTopModel.pageDesignResult?.widget?.shopSummary
        shopSummaryWidget?.content?.let { content ->
            if (!HtmlTextUtil.isBlankHtml(content)) {
                shopDescription = content
            }
        }
        // A blank or missing description does not clear the LiveData, so a reload keeps the
        // previous description.
        shopDescription?.let {
            this.shopDescription.value = it
        }

        // Shop Info
        val shop: Shop? = shopResultResponse?.shop
        val merchant: Merchant? = shopResultResponse?.merchant
        // Defaults to false when the page design widget or its overview section is absent.
        val showCompanyName: Boolean =
            shopTopModel.pageDesignResult?.widget?.shopOverView?.showCompanyName ?: false
        val representative: String?

        val shopMerchantResult: RAMultiLang? = shopTopModel.shopMerchant?.representative

        representative = shopMerchantResult?.value

        this.shopInfo.setValue(ReviewSummary(shop, merchant, showCompanyName, representative))

        // Shop Details
        val uiState = ShopInfoUiState()
        uiState.shopUrl = this.shopUrl
        uiState.shopId = shopResultResponse?.shop?.shopId

        // A null shop or method list leaves shippingMethods null. Missing names and translations
        // become empty strings, and null domestic or international flags become false.
        uiState.shippingMethods = shopResultResponse?.shop?.shippingMethods?.map { method ->
            ShippingMethodUIModel(
                shopMethodId = method.shopShippingMethodId,
                mallMethodId = method.shippingMethodId,
                name = method.name ?: "",
                isDomestic = method.isDomestic == true,
                isInternational = method.isIntl == true,
                translatedNameMultiLang = method.nameMultiLang?.translatedValue ?: "",
                translatedDescriptionMultiLang = method.descriptionMultiLang?.translatedValue ?: "",
            )
        } as ArrayList<ShippingMethodUIModel>?

        uiState.paymentMethods = shopResultResponse?.shop?.paymentMethods?.map { method ->
            PaymentMethodUIModel(
                shopPaymentMethodId = method.shopPaymentMethodId,
                installments = method.installments?.map { it.toInstallmentUIModel() },
                type = method.type,
                translatedNameMultiLang = method.nameMultiLang?.translatedValue ?: "",
                translatedDescriptionMultiLang = method.descriptionMultiLang?.translatedValue ?: "",
            )
        } as ArrayList<PaymentMethodUIModel>?

        uiState.returnPolicy = pageDesignWidgetCustomizedResponse?.widget?.returnPolicy

        // Only the first template is used, and only when its content is not blank; otherwise
        // templateContent stays null.
        val gmTemplate = shopTopModel.templateListResult?.gmTemplate ?: emptyList()
        gmTemplate.takeIf { it.isNotEmpty() }?.firstOrNull()?.let { item ->
            item.templateContent?.takeIf { it.isNotBlank() }?.let { content ->
                uiState.templateContent = content
            }

        }

        // Details are published before tracking and before isLoaded, so observers of isLoaded find
        // the header, review summary and details already set.
        shopDetails.value = uiState

        trackPageView()
        isLoaded.value = true
    }

    fun trackPageView() {
        // Nothing is tracked until a response has supplied shopId. The shop URL and ID are built
        // into search params and sent under the event's pgn.
        shopId?.let {
            val params = SearchParamUtils.buildParams(shopUrl, it, null)
            AnalyticsTracker2.track(
                AnalyticsTracker2.Destination.SHOP,
                shopPageTrackEvent.pgn,
                params
            )
        }
    }

    override fun onCleared() {
        currentJob?.cancel()
    }
}
