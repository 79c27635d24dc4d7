package app.addon2

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiError
import app.result.ApiSuccess
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse
import com.valvilio.shopping.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.addon2.ActionModel.ShopLoadState
import shop.item.MainAddOnItem
import shop.item.SelectedItemVariant

/**
 * Add-on list of a main item: the bulk response, its load state and the widget hint.
 */
class ActionModel(val remoteSource: AddOnRemoteSource = AddOnRemoteSource()) : ViewModel() {

    enum class ShopLoadState { SUCCESS, SUCCESS_EMPTY, INVALID_ERROR, GENERIC }

    var mainItem: MainAddOnItem? = null
    val addOnItemLiveData = MutableLiveData<AddOnBulkGetResponse>()
    val addOnResponse: LiveData<AddOnBulkGetResponse> = addOnItemLiveData
    val errorLiveData = MutableLiveData<ShopLoadState>()
    val widgetHint = MutableLiveData<Spanned>()
    val addedSubItemList: HashMap<String, MutableList<SelectedItemVariant>> = hashMapOf()

    // Quantity of the main item's selected variant already added to the cart.
    val quantity: Int get() = mainItem?.selectedVariantData?.addedToCartQuantity ?: 0

    // Quantity of one sub item added to the cart, over all its variants.
    fun getItemAddedQuantity(itemId: String): Int =
        addedSubItemList[itemId]?.sumOf { it.addedToCartQuantity } ?: 0

    // Publishes the loaded add-on list again so its observers show it.
    fun showOptionsList() {
        addOnItemLiveData.value?.let { addOnItemLiveData.value = it }
    }

    // Publishes the widget hint again so its observers show it.
    fun showPriceInfo() {
        widgetHint.value?.let { widgetHint.value = it }
    }

    /**
     * Without a campaign id no request is made and INVALID_ERROR is reported at once.
     */
    fun fetchAddOns(context: Context, item: MainAddOnItem) {
        val campaignId = item.campaignId ?: return errorLiveData.setValue(ShopLoadState.INVALID_ERROR)
        addOnLoadAction(viewModelScope, campaignId, item.merchantId, item.shopId, context)
    }

    // The maximum sub item count is hinted only when the shop asks for it.
    fun handleShopAddonItem(context: Context, item: AddOnBulkGetResponse.ShopAddonItem) {
        widgetHint.value = if (item.showMaxSubItemQuantity == true) HtmlCompat.fromHtml(
            context.getString(R.string.addon_widget_hint_max_qty, (item.maxSubItemQuantity ?: 0).toString()),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ) else SpannableString("")
    }
}

/**
 * Loads add-on items and publishes either the data or a ShopLoadState error through LiveData.
 */
fun ActionModel.addOnLoadAction(
    scope: CoroutineScope,
    shopId: String,
    bulkIds: String,
    idSecFormat: String,
    context: Context
) {
    scope.launch {
        when (val result = remoteSource.fetchAddOnItems(this, shopId, bulkIds, idSecFormat)) {
            is ApiSuccess<AddOnBulkGetResponse> -> {
                // The data is published even when status is not 200, so observers may see it
                // together with INVALID_ERROR.
                addOnItemLiveData.value = result.data
                if (result.data.status != 200) {
                    errorLiveData.value = ShopLoadState.INVALID_ERROR
                } else {
                    result.data.shopAddonItem?.let {
                        handleShopAddonItem(context, it)
                    }
                }
            }
            is ApiError -> {
                // Any failed call, including a wrong response type, is shown as GENERIC.
                errorLiveData.value = ShopLoadState.GENERIC
            }
        }
    }
}
