/*
 * Sealed marker interface for intercept types, which InsertHeader implements.
 */
package com.valvilio.authentication.sdk

sealed interface InterceptType
