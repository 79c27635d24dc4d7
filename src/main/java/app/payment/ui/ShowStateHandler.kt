/*
 * On a successful image load, sets the shared colour to white and makes the content visible, the
 * opposite of HideStateHandler when both share the same states.
 */
package app.payment.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import coil.compose.AsyncImagePainter

internal class ShowStateHandler(
    private val colorState: MutableState<Color>,
    private val visibleState: MutableState<Boolean>,
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(success: AsyncImagePainter.State.Success) {
        colorState.value = Color.White
        visibleState.value = true
    }
}
