/*
 * Holds three required, non-null strings, platform, shopId and itemId, which Moshi reads and
 * writes under JSON keys of the same names.
 */
package com.valvilio.rakutenapi.model.browsinghistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BrowsingHistoryAddParams(
  @Json(name = "platform") public val platform: String,
  @Json(name = "shopId") public val shopId: String,
  @Json(name = "itemId") public val itemId: String
)
