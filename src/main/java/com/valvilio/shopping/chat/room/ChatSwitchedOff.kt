/*
 * Singleton chat status with no shop chat info attached.
 */
package com.valvilio.shopping.chat.room

internal object ChatSwitchedOff : ChatViewStatus(null)
