/*
 * Fetches product details for the item, merchant and shop in params, running the request in the
 * calling coroutine scope. The result goes into the view model's LiveData: the shop item into
 * productDetails when it is for sale, otherwise an error into loadError.
 */
package com.valvilio.shopping.productdetail.addon.subitemlisting

import app.aggregator.ResultError
import app.aggregator.ResultSuccess
import app.bookmark2.SaleStatus.Status2
import deeplink.ShopItemParams
import app.errordialog.NetworkErrorHandler
import kotlinx.coroutines.CoroutineScope
import app.payment.toShopItemDetail

suspend fun CoroutineScope.loadProductInfo(
    viewModel: ProductInfoViewModel,
    params: ShopItemParams
) {
    val errorDispatch = viewModel.loadError

    val result = viewModel.productDetailsService.fetchProductDetails(
        this,
        params.itemId,
        params.merchantId,
        params.shopId
    )

    when (result) {
        is ResultSuccess -> {
            val response = result.toShopItemDetail()
            // A null shopItem gives a null status, which falls to the else branch and is reported
            // as unavailable.
            val saleStatus = response.shopItem?.computeSaleStatus()

            // Every status other than for sale is treated as unavailable.
            when (saleStatus) {
                // Both FOR_SALE and FOR_SALE_UNTIL_DATE publish the item.
                Status2.FOR_SALE, Status2.FOR_SALE_UNTIL_DATE -> viewModel.productDetails.value =
                    response.shopItem ?: return
                else -> errorDispatch.value =
                    NetworkErrorHandler(ProductInfoViewModel.ShopItemUnavailableErrorException())
            }
        }
        is ResultError -> errorDispatch.value = NetworkErrorHandler(Exception(result.throwable))
    }
}
