/*
 * Internal InterceptSteps case wrapping one URL string, compared by value.
 */
package com.valvilio.authentication.sdk

internal data class StartSDKLogin(
    val url: String
) : InterceptSteps()
