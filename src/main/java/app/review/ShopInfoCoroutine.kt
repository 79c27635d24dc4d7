/*
 * Looks up a shop by the given code and copies its shop and merchant ids into the bundle before
 * reporting it to the view model. A thrown exception is wrapped in an ApiError and reported as an
 * error.
 */
package app.review

import android.os.Bundle
import app.errordialog.NetworkErrorHandler
import app.result3.ApiError
import app.result3.ApiResult
import app.result3.ApiSuccess
import com.valvilio.shopping.shop.search.ShopFindService
import jp.co.valvilio.api.globalmall.model.GMShopFindResult
import kotlinx.coroutines.CoroutineScope

internal suspend fun loadShopInfo(scope: CoroutineScope, shopCode: String, viewModel: BundleResultViewModel, bundle: Bundle) {
    val result: ApiResult<GMShopFindResult?> = try {
        ApiSuccess(ShopFindService.retrieveShopDetail(shopCode, scope))
    } catch (e: Exception) {
        ApiError(NetworkErrorHandler(e))
    }
    if (result is ApiSuccess) {
        // A null result and a result without a shop both lead to the same error.
        result.value?.let { shopInfo ->
            shopInfo.shop?.let { shop ->
                bundle.putString("shop_id", shop.shopId)
                // merchant_id is written even when the merchant is missing, so the bundle may then
                // hold null for it.
                bundle.putString("merchant_id", shopInfo.merchant?.merchantId)
                viewModel.setResult(bundle)
            } ?: viewModel.setError(Exception("Shop info API doesn't return enough info"))
        } ?: viewModel.setError(Exception("Shop info API doesn't return enough info"))
    } else if (result is ApiError) {
        viewModel.setError(result.error.exception)
    } else {
        viewModel.setError(Exception("Shop info API error without exception"))
    }

}
