/*
 * A field-less TokenConfiguration case; all uses share one instance.
 */
package com.valvilio.authentication.sdk

data object RaeToken : TokenConfiguration()
