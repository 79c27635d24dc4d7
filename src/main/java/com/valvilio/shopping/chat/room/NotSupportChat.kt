package com.valvilio.shopping.chat.room

/**
 * Represents the status when chat is not supported.
 */
object NotSupportChat : ChatViewStatus(null)
