package app.payment.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class ShowStateHandler(
    private val colorState: MutableState<Color>,
    private val visibleState: MutableState<Boolean>,
) : (s3.g_2.b_2.d_2) -> Unit {
    /**
     * The event argument is ignored, so every event of this type resets the color to white and
     * shows the view.
     */
    override fun invoke(it: s3.g_2.b_2.d_2) {
        val color = Color.White
        colorState.value = color
        visibleState.value = true
    }
}
