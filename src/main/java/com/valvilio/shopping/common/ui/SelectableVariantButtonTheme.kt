/*
 * Supplies the VariantButtonTheme colors for a variant button in its selectable state, using
 * constructor defaults from the shared theme palette.
 */
package com.valvilio.shopping.common.ui

import androidx.compose.ui.graphics.Color
import com.valvilio.shopping.common.ui.theme.RakutenColor

/**
 * Defaults give a white background, silver-gray border and sonic-silver text, with no mask shown;
 * every value can be overridden per instance.
 */
class SelectableVariantButtonTheme(
    override val backgroundColor: Color = RakutenColor.white,
    override val borderColor: Color = RakutenColor.silverGray,
    override val fontColor: Color = RakutenColor.sonicSilver,
    override val maskColor: Color? = null,
    override val shouldShowMask: Boolean = false,
) : VariantButtonTheme
