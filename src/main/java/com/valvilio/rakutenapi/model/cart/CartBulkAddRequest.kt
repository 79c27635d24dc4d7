/*
 * Carries a bulk cart-add body: an optional shopper id and required lists of cart items keyed by
 * string.
 */
package com.valvilio.rakutenapi.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartBulkAddRequest(
    @Json(name = "shopperId") val shopperId: String?,
    @Json(name = "cart_items") val cartItems: Map<String, List<CartItem>>
)
