/*
 * Shared translucent black, 70% opaque, for overlays in the search UI.
 */
package com.valvilio.shopping.search.ui

import androidx.compose.ui.graphics.Color

internal object Colors {
    val blackOverlay = Color.Black.copy(alpha = 0.7f)
}
