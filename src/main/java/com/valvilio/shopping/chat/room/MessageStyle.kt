/*
 * Sealed marker type for chat message styles, with no members.
 */
package com.valvilio.shopping.chat.room

sealed interface ChatMessageStyle
