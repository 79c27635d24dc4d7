/*
 * Sets the shared colour to the colour given at construction and hides the content when the image
 * fails to load. Its function type lets it be passed directly as an error callback.
 */
package app.payment.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import coil.compose.AsyncImagePainter

/**
 * Handler for hiding the state.
 */
internal class HideStateHandler(
    private val color: Color,
    private val colorState: MutableState<Color>,
    private val visibleState: MutableState<Boolean>,
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(error: AsyncImagePainter.State.Error) {
        colorState.value = color
        visibleState.value = false
    }
}
