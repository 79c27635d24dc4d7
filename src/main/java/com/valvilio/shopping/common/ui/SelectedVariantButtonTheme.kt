/*
 * Supplies the VariantButtonTheme colors for a variant button in its selected state, using
 * constructor defaults from the shared theme palette.
 */
package com.valvilio.shopping.common.ui

import androidx.compose.ui.graphics.Color
import com.valvilio.shopping.common.ui.theme.RakutenColor

/**
 * Defaults pair an alice-blue background with a tufts-blue border and text; the mask stays off and
 * colorless unless passed in.
 */
class SelectedVariantButtonTheme(
    override val backgroundColor: Color = RakutenColor.aliceBlue,
    override val borderColor: Color = RakutenColor.tuftsBlue,
    override val fontColor: Color = RakutenColor.tuftsBlue,
    override val maskColor: Color? = null,
    override val shouldShowMask: Boolean = false,
) : VariantButtonTheme
