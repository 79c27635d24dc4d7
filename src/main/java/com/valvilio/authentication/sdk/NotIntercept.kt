/*
 * A field-less InterceptSteps case, one singleton shared by every use.
 */
package com.valvilio.authentication.sdk

internal data object NotIntercept : InterceptSteps()
