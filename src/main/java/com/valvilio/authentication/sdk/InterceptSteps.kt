/*
 * Sealed base for intercept steps such as FinishWebInit.
 */
package com.valvilio.authentication.sdk

sealed class InterceptSteps
