/*
 * Holds the app's named colors as Compose Color constants written as ARGB hex, where a leading FF
 * byte means fully opaque.
 */
package com.valvilio.shopping.common.ui.theme

import androidx.compose.ui.graphics.Color

object RakutenColor {
    val primaryRed = Color(0xFFBF0000)
    val lightRed = Color(0xFFF76B6B)
    val electricRed = Color(0xFFDF0101)

    val charcoalGray = Color(0xFF333333)
    val darkGray = Color(0xFF747474)
    val sonicSilver = Color(0xFF787878)
    val spanishGray = Color(0xFF999999)
    val silverChalice = Color(0xFFACACAC)
    val silverGray = Color(0xFFCCCCCC)
    val chineseWhite = Color(0xFFE1E1E1)
    val platinum = Color(0xFFE5E5E5)
    val brightGray = Color(0xFFEBEBEB)
    val antiFlashWhite = Color(0xFFF3F3F3)

    val white = Color(0xFFFFFFFF)
    val tuftsBlue = Color(0xFF4A90E2)
    val butterscotchYellow = Color(0xFFFFB238)

    val mediumTealBlue = Color(0xFF0055AC)
    val aliceBlue = Color(0xFFEBF7FE)
    val vividCerulean = Color(0xFF00A0F0)

    /**
     * The alpha byte is 00, so this color is fully see-through whatever the color channels hold.
     */
    val transparent = Color(0x00000000)
}
