/*
 * Shared text sizes and spacing steps for the search UI, from small to large.
 */
package com.valvilio.shopping.search.ui

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object Dimens {
    val textSizeSmall = 14.sp
    val textSizeLarge = 18.sp
    val spacingSmall = 4.dp
    val spacingMedium = 8.dp
    val spacingLarge = 20.dp
}
