package app.ui

import androidx.compose.ui.graphics.Color

/**
 * Colour set for a status item: background, content (used for the border stroke) and border (used
 * for the label text).
 */
interface ItemColors {
    fun background(): Color

    fun content(): Color

    fun border(): Color
}
