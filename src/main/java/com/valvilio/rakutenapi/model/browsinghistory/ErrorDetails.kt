/*
 * Carries an error's code, message and list of field problems, all nullable, and prints them with
 * a compact toString.
 */
package com.valvilio.rakutenapi.model.browsinghistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ErrorDetails(
  @Json(name = "code") public val code: String?,
  @Json(name = "message") public val message: String?,
  @Json(name = "details") public val details: List<ErrorField>?
) {
  override fun toString(): String {
    val builder = java.lang.StringBuilder("ErrorDetails(code='").append(code).append("', message='")
        .append(message).append("', details=")
    // Each entry renders as "field: reason", joined with ", ". Two entries print as "a: x, b: y",
    // and a null details list appends the text null.
    val detailsList = details?.joinToString(transform = { field -> "${field.field}: ${field.reason}" })
    builder.append(detailsList).append(')')
    return builder.toString()
  }
}
