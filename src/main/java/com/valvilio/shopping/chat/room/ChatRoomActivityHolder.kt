/*
 * Holds a ChatRoomActivity reference so it can pass as one value.
 */
package com.valvilio.shopping.chat.room

class ChatRoomActivityHolder(val activity: ChatRoomActivity)
