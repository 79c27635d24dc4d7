/*
 * InterceptType case carrying one URL; two instances are equal when their URLs match.
 */
package com.valvilio.authentication.sdk

internal data class SDKLogin(
    val url: String
) : InterceptType
