/*
 * Intercept step carrying headers, whose values may be null, and a redirect URL.
 */
package com.valvilio.authentication.sdk

data class FinishWebInit(
    val header: Map<String, String?>,
    val redirectUrl: String
) : InterceptSteps()
