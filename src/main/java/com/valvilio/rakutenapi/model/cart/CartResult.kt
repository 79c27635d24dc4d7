/*
 * Data holder for a cart response: the top-level status, shopper ID, free-form message and the
 * shop carts, all nullable.
 */
package com.valvilio.rakutenapi.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
data class CartResult(
    @Json(name = "message") val message: Any?,
    @Json(name = "status") val status: Int?,
    @Json(name = "shopperId") val shopperId: String?,
    @Json(name = "shopCarts") val shopCarts: List<ShopCart>?
):UpstreamResponse
