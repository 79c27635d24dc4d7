/*
 * Carries a cart-add body: optional shopper and shop ids plus the one required item, each mapped
 * to its JSON key.
 */
package com.valvilio.rakutenapi.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartAddRequest(
    @Json(name = "shopperId") val shopperId: String?, 
    @Json(name = "shopId") val shopId: String?, 
    @Json(name = "item") val item: CartItem
)
