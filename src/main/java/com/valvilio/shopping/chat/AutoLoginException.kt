/*
 * Exception that carries an optional numeric code alongside its message.
 */
package com.valvilio.shopping.chat

class AutoLoginException(val code: Int?, message: String) : Exception(message)
