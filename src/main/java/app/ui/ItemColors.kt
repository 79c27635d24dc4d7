/*
 * Contract for the background, content and border colours of an item.
 */
package app.ui

import androidx.compose.ui.graphics.Color

interface ItemColors {
    fun background(): Color
    fun content(): Color
    fun border(): Color
}
