/*
 * Intercept type whose only data is a single URL.
 */
package com.valvilio.authentication.sdk

data class InsertHeader(val url: String) : InterceptType
