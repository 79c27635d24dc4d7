package com.valvilio.shopping.widget

import androidx.annotation.ColorRes

/**
 * Data for a custom percent bar.
 * @property percent : The percent width of the bar.
 * @property color : The color of the bar.
 * @property background : The background color of the bar.
 */
data class CustomPercentBarData(
    val percent: Int,
    @ColorRes val color: Int,
    @ColorRes val background: Int
)
