/*
 * Sealed root of the token configuration cases, so a when over it can be exhaustive.
 */
package com.valvilio.authentication.sdk

sealed class TokenConfiguration
