/*
 * Holds an autocomplete reply with a status, the echoed query, a suggestion list and a string map
 * under cm, all nullable.
 */
package com.valvilio.rakutenapi.model.autocomplete

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoCompleteResponse(
    @Json(name = "status") val status: String?,
    @Json(name = "query") val query: String?,
    @Json(name = "suggestions") val suggestions: List<Suggestion>?,
    @Json(name = "cm") val cm: Map<String, String>?
)
