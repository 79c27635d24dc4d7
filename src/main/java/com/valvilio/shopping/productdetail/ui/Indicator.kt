/*
 * Holds the colors, size and shape shared by the inactive and active dots.
 */
package com.valvilio.shopping.productdetail.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Height defaults to width, so dots are square-sized unless given otherwise.
 */
class Indicator(
    val activeColor: Color,
    val inactiveColor: Color,
    val indicatorWidth: Dp = 8.dp,
    val indicatorHeight: Dp = indicatorWidth,
    val indicatorShape: Shape = CircleShape
)
