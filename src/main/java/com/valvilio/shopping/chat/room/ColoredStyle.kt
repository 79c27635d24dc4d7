package com.valvilio.shopping.chat.room

/**
 * A message style with a single background colour; the binding adapters tint the bubble with it.
 */
data class ColoredStyle(val backgroundColor: Int) : ChatMessageStyle
