/*
 * Holds the four colors of the app's top area, with a Light palette (white background, red logo
 * and indicator, gray icons) and a Dark one (red background, white elsewhere). Composables read
 * them through LocalAppTopColors.
 */
package com.valvilio.shopping.home.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import com.valvilio.shopping.common.ui.theme.RakutenColor

data class AppTopColors(
    val background: Color,
    val logo: Color,
    val icon: Color,
    val indicator: Color
) {
    companion object {
        val Light = AppTopColors(
            background = Color.White,
            logo = RakutenColor.primaryRed,
            icon = RakutenColor.spanishGray,
            indicator = RakutenColor.primaryRed,
        )

        val Dark = AppTopColors(
            background = RakutenColor.primaryRed,
            logo = Color.White,
            icon = Color.White,
            indicator = Color.White,
        )

        /**
         * Mutable and shared by the whole process, starting as Dark.
         */
        var current = Dark
    }
}

/**
 * Readers with no provider above them get Light.
 */
val LocalAppTopColors: ProvidableCompositionLocal<AppTopColors> = compositionLocalOf { AppTopColors.Light }
