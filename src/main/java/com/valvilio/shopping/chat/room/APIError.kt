/*
 * Chat status that carries an optional error message and no shop chat info.
 */
package com.valvilio.shopping.chat.room

data class APIError(val message: String?) : ChatViewStatus(null)
