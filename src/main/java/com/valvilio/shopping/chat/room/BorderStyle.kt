package com.valvilio.shopping.chat.room

/**
 * The styles of message border
 *
 */
internal object BorderStyle : ChatMessageStyle
