/*
 * Holds the five colors a top bar draws with and offers two fixed schemes. Light has a white
 * background with palette colors on top of it. Dark has a palette background with a white logo,
 * icon and indicator. Equality and hashing cover all five fields, so two instances built from the
 * same values compare equal and hash alike.
 */
package app.topbar

import androidx.compose.ui.graphics.Color
import app.ui.style.ColorPalette
import com.valvilio.shopping.R

/**
 * backgroundColorRes is an Android color resource id kept next to the Compose background Color;
 * each scheme sets the two separately, and neither is derived from the other.
 */
class AppTopColors(
    val background: Color,
    val backgroundColorRes: Int,
    val logo: Color,
    val icon: Color,
    val indicator: Color,
) {
    companion object {
        val light = AppTopColors(
            Color.White,
            R.color.white_color,
            ColorPalette.Palette01,
            ColorPalette.Palette11,
            ColorPalette.Palette01
        )
        val dark = AppTopColors(
            ColorPalette.Palette01,
            R.color.primary_color,
            Color.White,
            Color.White,
            Color.White
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppTopColors) return false
        return background == other.background &&
            backgroundColorRes == other.backgroundColorRes &&
            logo == other.logo &&
            icon == other.icon &&
            indicator == other.indicator
    }

    override fun hashCode(): Int {
        var result = background.hashCode()
        // The resource id is an Int, so it is folded in directly instead of through hashCode().
        result = result * 31 + backgroundColorRes
        result = result * 31 + logo.hashCode()
        result = result * 31 + icon.hashCode()
        result = result * 31 + indicator.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppTopColors(background=$background, backgroundColorRes=$backgroundColorRes," +
            " logo=$logo, icon=$icon, indicator=$indicator)"
    }
}
