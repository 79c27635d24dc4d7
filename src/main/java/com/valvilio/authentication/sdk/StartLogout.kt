/*
 * InterceptSteps case holding a single URL, with equality decided by that URL.
 */
package com.valvilio.authentication.sdk

internal data class StartLogout(
    val url: String
) : InterceptSteps()
