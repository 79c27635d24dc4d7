/*
 * Gives a disabled variant button gray background, border and text colours, plus a mostly opaque
 * black mask that is shown by default.
 */
package com.valvilio.shopping.common.ui

import androidx.compose.ui.graphics.Color
import com.valvilio.shopping.common.ui.theme.RakutenColor

class DisabledButtonTheme(
    override val backgroundColor: Color = RakutenColor.brightGray,
    override val borderColor: Color = RakutenColor.brightGray,
    override val fontColor: Color = RakutenColor.spanishGray,
    override val maskColor: Color? = Color.Black.copy(alpha = 0.8f),
    override val shouldShowMask: Boolean = true
) : VariantButtonTheme
