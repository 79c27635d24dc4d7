package com.valvilio.rakutenapi.model.brand

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * BrandListResponse
 *
 * @param status: The "status" value of the response.
 * @param message: A nullable list of strings from "message".
 * @param brand: A nullable list of [Brand] objects from "brands".
 */
@JsonClass(generateAdapter = true)
public data class BrandListResponse(
  /**
   * "status" of the response.
   */
  @Json(name = "status") public val status: Int?,
  /**
   * "message" is a list of zero or more messages. If absent, Moshi will use `null`.
   */
  @Json(name = "message") public val message: List<String>?,
  /**
   * "brands" is a list of zero or more [Brand] objects. If absent, Moshi will use `null`.
   */
  @Json(name = "brands") public val brand: List<Brand>?,
)
