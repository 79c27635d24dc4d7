/*
 * Carries a cart-fetch body that holds only an optional shopper id.
 */
package com.valvilio.rakutenapi.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartGetRequest(
    @Json(name = "shopperId") val shopperId: String?
)
