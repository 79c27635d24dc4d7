/*
 * Models a reply whose four fields, status, error, shopperId and items, are all nullable, so any
 * of them may be absent.
 */
package com.valvilio.rakutenapi.model.browsinghistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BrowsingHistoryResponse(
  @Json(name = "status") public val status: Int?,
  @Json(name = "error") public val error: ErrorDetails?,
  @Json(name = "shopperId") public val shopperId: String?,
  @Json(name = "items") public val items: List<Item>?
)
