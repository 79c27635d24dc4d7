/*
 * A field-less InterceptType case, kept as one singleton instance.
 */
package com.valvilio.authentication.sdk

internal data object NoIntercept : InterceptType
