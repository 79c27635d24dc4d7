/*
 * Fetches a shop's bulk shipping data at a chosen level synchronously, enqueuing a
 * token-authorised request on the app's shared Volley queue and blocking until it finishes.
 */
package com.valvilio.shopping.productdetail

import com.android.volley.toolbox.RequestFuture
import com.valvilio.shopping.App

import jp.co.valvilio.api.globalmall.io.GMShopShippingBulkGetRequest
import jp.co.valvilio.api.globalmall.model.GMShopShippingBulkGetResult

class ShopShippingBulkService {
    fun getShopShippingBulk(shopId: String, type: GMShopShippingBulkGetRequest.Type, token: String): GMShopShippingBulkGetResult {
        val setting = RequestFuture.newFuture<GMShopShippingBulkGetResult>()
        // The future acts as both success and error listener, so a failed request is thrown from
        // get() as an ExecutionException.
        GMShopShippingBulkGetRequest.Builder(shopId)
                .setLevel(type)
                .build(setting, setting).withAuthHeader(token).enqueue(App.requestQueueProvider.get().getQueue())
        return setting.get()
    }
}
