/*
 * Exception carrying an error code, which toString appends after the standard text.
 */
package com.valvilio.tech.mobile.push.api

internal class PnpException(private val errorCode: String, override val message: String) : Exception() {
    override fun toString(): String = super.toString() + ", Code: $errorCode"
}
