/*
 * Groups the border, background and font colours that style a button.
 */
package com.valvilio.shopping.common.ui

import androidx.compose.ui.graphics.Color

data class ButtonStyle(
    val borderColor: Color,
    val backgroundColor: Color,
    val fontColor: Color
)
