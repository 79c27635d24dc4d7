/*
 * Supplies a single Compose Color on request; each implementation decides which color.
 */
package app.ui.style

import androidx.compose.ui.graphics.Color

public interface ColorProvider {
    public fun getColor(): Color
}
