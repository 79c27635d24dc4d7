/*
 * Covers the available space with a solid background and centres a refresh indicator, but only
 * while visibility is requested.
 */
package app.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.drawing.RefreshSurface

@Composable
fun LoadingOverlay(isVisible: Boolean? = true, backgroundColor: Color = Color.White) {
    // Only an explicit true shows the overlay, so false and null both draw nothing.
    if (isVisible == true) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = backgroundColor,
                    shape = RectangleShape
                )
        ) {
            RefreshSurface(Modifier.align(Alignment.Center), isVisible)
        }
    }
}
