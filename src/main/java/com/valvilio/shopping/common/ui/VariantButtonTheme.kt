/*
 * Colors and mask options a variant button theme supplies; VariantButton reads only the
 * background, border and font colors.
 */
package com.valvilio.shopping.common.ui

import androidx.compose.ui.graphics.Color

interface VariantButtonTheme {
    val backgroundColor: Color
    val borderColor: Color
    val fontColor: Color
    val maskColor: Color?
    val shouldShowMask: Boolean
}
