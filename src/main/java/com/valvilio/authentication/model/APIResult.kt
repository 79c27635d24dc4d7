/*
 * Sealed result type whose covariant T admits only non-null types.
 */
package com.valvilio.authentication.model

sealed class APIResult<out T: Any>
