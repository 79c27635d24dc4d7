/*
 * A single shop's part of a cart: a nullable shop ID and a nullable list of its cart items.
 */
package com.valvilio.rakutenapi.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopCart(
    @Json(name = "shopId") val shopId: String?,
    @Json(name = "items") val items: List<CartItem>?
)
