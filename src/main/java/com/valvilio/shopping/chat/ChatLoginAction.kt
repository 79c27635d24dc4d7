/*
 * Sealed base for login actions; every subclass must share this module and package.
 */
package com.valvilio.shopping.chat

internal sealed class ChatLoginAction
