/*
 * Looks up a product and copies its shop, merchant and item ids into the given bundle before
 * reporting it to the view model.
 */
package app.review

import android.os.Bundle
import app.aggregator.ResultError
import app.aggregator.ResultSuccess
import app.payment.toShopItemDetail
import app.productdetail.ui.ProductDetailRequests
import kotlinx.coroutines.CoroutineScope

internal suspend fun loadProductInfo(
    scope: CoroutineScope,
    productCode: String,
    merchantCode: String,
    viewModel: BundleResultViewModel, bundle: Bundle
) {
    val result = ProductDetailRequests().fetchProductDetails(scope, "", productCode, merchantCode)
    if (result is ResultSuccess) {
        // The elvis branch runs only when shopItem is null, because the let block ends in a call
        // that returns Unit and so never yields null.
        result.toShopItemDetail().shopItem?.let { product ->
            bundle.putString("shop_id", product.shopId)
            bundle.putString("merchant_id", product.merchantId)
            bundle.putString("item_id", product.itemId)
            viewModel.setResult(bundle)
        } ?: viewModel.setError(Exception("Product info API doesn't return enough info"))
    } else if (result is ResultError) {
        viewModel.setError(Exception(result.throwable))
    }
}
