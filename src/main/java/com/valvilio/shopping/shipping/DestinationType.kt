package com.valvilio.shopping.shipping

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The type of a destination, either domestic or international.
 */
@JsonClass(generateAdapter = false)
enum class DestinationType {
  /**
   * JsonName fixes the wire value, so renaming a constant keeps parsing intact.
   */
  @Json(name = "DOMESTIC") DOMESTIC,
  @Json(name = "INTERNATIONAL") INTERNATIONAL
}
