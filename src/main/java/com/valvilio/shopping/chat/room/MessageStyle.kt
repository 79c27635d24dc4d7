package com.valvilio.shopping.chat.room

/**
 * Sealed, so implementations must live in this module and package.
 */
internal sealed interface MessageStyle
