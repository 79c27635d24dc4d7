package app.review

import android.os.Bundle
import apicall.ApiError
import apicall.ApiSuccess
import apicall.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import shopfind.ShopFindApi

internal suspend fun loadShopInfo(scope: CoroutineScope, shopCode: String, viewModel: BundleResultViewModel, bundle: Bundle) {
    val result = CoroutineLauncher(
        scope,
        Dispatchers.IO
    ).execute { ShopFindApi.findShop(scope, shopCode) }
    if (result is ApiSuccess) {
        // Only a null payload reaches the elvis error below.
        result.data?.let { shopInfo ->
            // Without a shop nothing is reported
            shopInfo.shop?.let { shop ->
                bundle.putString("shop_id", shop.shopId)
                // The merchant id may be stored as null when the merchant is absent.
                bundle.putString("merchant_id", shopInfo.merchant?.merchantId)
                viewModel.setResult(bundle)
            }
            // Makes the let block non-null so a missing shop does not fall through to the elvis
            // error.
            Unit
        } ?: viewModel.setError(Exception("Shop info API doesn't return enough info"))
    } else if (result is ApiError) {
        viewModel.setError(Exception(result.error.message))
    } else {
        // Unlike the product lookup, an unrecognised result still ends loading with an error.
        viewModel.setError(Exception("Shop info API error without exception"))
    }

}
