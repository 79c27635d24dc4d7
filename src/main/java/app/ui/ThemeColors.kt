package app.ui

import app.ui.style.ColorPalette

/**
 * Background and content share one palette entry; only the border differs.
 */
class ThemeColors : ItemColors {
    override fun background(): Long {
        return ColorPalette.Palette17
    }

    override fun content(): Long {
        return ColorPalette.Palette17
    }

    override fun border(): Long {
        return ColorPalette.Palette11
    }
}
