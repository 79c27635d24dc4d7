/*
 * Wraps one required list of Item values, read and written under the JSON key items.
 */
package com.valvilio.rakutenapi.model.browsinghistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BrowsingHistoryDeleteParams(
  @Json(name = "items") public val items: List<Item>
)
