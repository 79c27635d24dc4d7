package com.valvilio.shopping.chat.room

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Subclasses must each provide their own Parcelable CREATOR.
 */
@StabilityInferred(parameters = 1)
sealed class ChatRoomParameter : Parcelable
