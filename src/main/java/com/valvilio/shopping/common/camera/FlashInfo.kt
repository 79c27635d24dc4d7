/*
 * Pairs a camera flash mode with its drawable icon id and a mutable, nullable link to another
 * FlashInfo.
 */
package com.valvilio.shopping.common.camera

import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import com.otaliastudios.cameraview.Flash

@StabilityInferred(parameters = 0)
data class FlashInfo(val type: Flash, @DrawableRes val iconId: Int, var next: FlashInfo? = null)
