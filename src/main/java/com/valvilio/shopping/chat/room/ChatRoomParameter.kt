/*
 * Sealed parcelable base for chat room parameters, each of which supplies a chat role.
 */
package com.valvilio.shopping.chat.room

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.valvilio.shopping.chat.ChatRole

@StabilityInferred(parameters = 1)
sealed class ChatRoomParameter : Parcelable {
    abstract val chatRole: ChatRole
}
