/*
 * TokenConfiguration case with a token endpoint, scopes, and optional audience and base URL.
 */
package com.valvilio.authentication.sdk

data class RToken(
    val catAudience: String?,
    val scopes: Set<String>,
    val baseUrl: String?,
    val tokenEndpoint: String
) : TokenConfiguration() {
    companion object
}
