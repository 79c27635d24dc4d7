/*
 * Internal InterceptType case holding an intercept domain and a redirect URL.
 */
package com.valvilio.authentication.sdk

internal data class WebInitLogin(
    val interceptDomain: String,
    val redirectUrl: String,
) : InterceptType
