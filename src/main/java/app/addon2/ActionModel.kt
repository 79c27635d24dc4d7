package app.addon2

import android.content.Context
import app.result.ApiError
import app.result.ApiSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.addon2.AddOnViewModel.ShopLoadState

/**
 * Loads add-on items and publishes either the data or a ShopLoadState error through LiveData.
 */
fun AddOnViewModel.addOnLoadAction(
    scope: CoroutineScope,
    shopId: String,
    bulkIds: String,
    idSecFormat: String,
    context: Context
) {
    scope.launch {
        when (val result = remoteSource.fetchAddOnItems(this, shopId, bulkIds, idSecFormat)) {
            is ApiSuccess -> {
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
