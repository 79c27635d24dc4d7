/*
 * TokenConfiguration case with a base URL, a scope set that defaults to empty, and an optional
 * JSON replay object.
 */
package com.valvilio.authentication.sdk

import kotlinx.serialization.json.JsonObject

data class WebToken(
    val baseUrl: String,
    val scope: Set<String> = setOf(),
    val replay: JsonObject? = null
) : TokenConfiguration()
