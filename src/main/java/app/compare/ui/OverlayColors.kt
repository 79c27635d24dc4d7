/*
 * Black at 70 percent opacity, so 30 percent of what lies beneath shows through.
 */
package app.compare.ui

import androidx.compose.ui.graphics.Color

val dimmedOverlay: Color = Color.Black.copy(alpha = 0.7f)
