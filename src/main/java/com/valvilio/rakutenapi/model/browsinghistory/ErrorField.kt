/*
 * Pairs two nullable strings, field and reason, which ErrorDetails.toString prints as "field:
 * reason".
 */
package com.valvilio.rakutenapi.model.browsinghistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ErrorField(
  @Json(name = "field") public val field: String?,
  @Json(name = "reason") public val reason: String?
)
