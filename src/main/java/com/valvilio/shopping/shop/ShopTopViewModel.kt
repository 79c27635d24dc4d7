/*
 * Backs the shop top tab: it holds the shop's identifiers, logs analytics for each tab button
 * before passing control to the ShopTabActions defaults, builds the share text, and loads the
 * shop's category tree. loadCategories starts the service call in viewModelScope. CategoryCallback
 * then stores the built tree in CategoryTreeHolder and posts true or false to loading, which views
 * read through hasShopCategory. openSearchInShop publishes a SearchMode through searchMode for
 * observers to act on. shopUrl, shopId, shopName and merchantId are plain vars set from outside
 * and read by the share and search paths.
 */
package com.valvilio.shopping.shop

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvilio.rakutenapi.io.base.ApiCallback
import com.valvilio.rakutenapi.model.category.ShopCategoryResult
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.CategoryService
import com.valvilio.shopping.category.CategoryServiceImpl
import com.valvilio.shopping.category.CategoryTreeHolder
import com.valvilio.shopping.category.ShopCategoryHelper
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.common.UrlConfig as AppConfig
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.valvilio.shopping.search.SearchMode
import fc.ShopTabActions
import java.net.HttpURLConnection.HTTP_OK
import kotlinx.coroutines.launch
import sa.Analytics
import sa.AnalyticsTracker
import sa.UrlBuilder

@StabilityInferred(parameters = 0)
class ShopTopViewModel(
    private val categoryListService: CategoryService = CategoryServiceImpl()
) : ViewModel(), ShopTabActions {

    override var shopUrl: String? = null
    override var shopId: String? = null
    var shopName: String? = null
    override var merchantId: String? = null
    /**
     * Starts from the remote config value at construction; setChatAvailable can replace it later.
     */
    private var chatAvailable: Boolean = RemoteConfigManager.getIsChatAvailable()
    var hasShopChat: MutableLiveData<Boolean> = MutableLiveData()
    val hasShopCampaign = MutableLiveData<Boolean>()
    /**
     * Written only by CategoryCallback through postValue, so updates may come from a background
     * thread; it stays unset until the first category load answers.
     */
    private val loading = MutableLiveData<Boolean>()

    // True once the shop's categories have been loaded and are not empty.
    val hasShopCategory: LiveData<Boolean> = loading

    private val searchModeData = MutableLiveData<SearchMode>()
    val searchMode: LiveData<SearchMode> = searchModeData

    override val product: Product?
        get() = null

    /**
     * Prefix for every trackClick label here. For example, the all-products tap is sent as the
     * TAB_TYPE_SHOPTOP value followed by ":shop-tab_all-product-button.tap".
     */
    private val shopTabRATTrackingType: String
        get() {
            return AnalyticsTracker.TabType.TAB_TYPE_SHOPTOP.value
        }

    override fun onTabSelected(view: View) {
        super.onTabSelected(view)
    }

    override fun onTabEntered(context: Context) {
        super.onTabEntered(context)
    }

    override fun onAllProductsClick(view: View) {
        // Analytics Tracking
        AnalyticsTracker.trackClick(shopTabRATTrackingType + ":shop-tab_all-product-button.tap")
        super.onAllProductsClick(view)
    }

    override fun onContactClick(view: View) {
        AnalyticsTracker.trackClick(shopTabRATTrackingType + ":shop-tab_contact-button.tap")
        Analytics.setTrackEvent("shop_chat")
        super.onContactClick(view)
    }

    override fun onShareClick(view: View) {
        // Analytics Tracking
        AnalyticsTracker.trackShareTab(AnalyticsTracker.TabType.TAB_TYPE_SHOPTOP)
        Analytics.setTrackEvent("shop_share")

        // Share shop url
        super.onShareClick(view)
    }

    /**
     * Returns an empty string when shopName is null. If shopUrl is null, url stays null and is
     * still passed to buildTrackingUrl.
     */
    override fun buildShareText(context: Context): String {
        if (shopName != null) {
            val url = shopUrl?.let {
                AppConfig.shopUrl(
                        it
                )
            }
            val messageUrl = UrlBuilder.buildTrackingUrl(
                App.get().tracker,
                    url,
                UrlBuilder.LinkType.Shop,
                false
            )
            val message = String.format(
                context.getString(R.string.shop_share_message),
                context.getString(R.string.app_name)
            )

            // Names longer than 30 characters keep their first 30 characters plus "...", so a
            // 35-character name becomes 33 characters.
            var sName = shopName
            // The share name length is limited to 30 characters
            if (shopName!!.length > 30) {
                sName = shopName!!.substring(0, 30) + "..."
            }

            return "$message - $sName [Example Mall] $messageUrl"
        }
        return ""
    }

    override fun onCategoriesClick(view: View) {
        // Analytics Tracking
        AnalyticsTracker.trackClick(shopTabRATTrackingType + ":shop-tab_categories-button.tap")
        Analytics.setTrackEvent("shop_category")
        super.onCategoriesClick(view)
    }

    override fun onCampaignClick(view: View) {
        AnalyticsTracker.trackClick(shopTabRATTrackingType + ":shop-tab_campaign-button.tap")
        // Track the campaign button click.
        Analytics.setTrackEvent("shop_campaign_list")
        super.onCampaignClick(view)
    }

    /**
     * The service gets the launched coroutine's scope and a fresh CategoryCallback, and the result
     * arrives only through that callback. Calling this again starts another load, and whichever
     * callback posts last sets hasShopCategory.
     */
    fun loadCategories(shopId: String) {

        viewModelScope.launch {
            categoryListService.loadShopCategories(
                this, shopId,
                callback =
                CategoryCallback(this@ShopTopViewModel)
            )
        }
    }

    fun isChatAvailable(): Boolean = chatAvailable

    fun openSearchInShop() {
        // Captures the current shopUrl and shopName, so both should be set before this call.
        searchModeData.value = SearchMode.InShop(shopUrl, shopName)
    }

    fun setChatAvailable(chatAvailable: Boolean) {
        this.chatAvailable = chatAvailable
    }

    /**
     * Maps every outcome of the category request to a boolean on loading. It posts true only for
     * HTTP_OK with a non-empty response, and false for an empty or non-OK body, a thrown error or
     * an HTTP error.
     */
    class CategoryCallback(private val viewModel: ShopTopViewModel) : ApiCallback<ShopCategoryResult> {

        override fun onSuccess(data: ShopCategoryResult) {
            // Checking if the list of categories is empty
            if (data.status == HTTP_OK && data.response.isNotEmpty()) {
                val treeNodes = ShopCategoryHelper.buildCategoryList(data.response)
                // The tree goes into the shared holder before true is posted, so an observer
                // reacting to true can read it.
                CategoryTreeHolder.setCategoryTree(treeNodes)
                viewModel.loading.postValue(true)
            } else {
                viewModel.loading.postValue(false)
            }
        }

        override fun onFailure(throwable: Throwable) {
            viewModel.loading.postValue(false)
        }

        override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
            viewModel.loading.postValue(false)
        }
    }
}
