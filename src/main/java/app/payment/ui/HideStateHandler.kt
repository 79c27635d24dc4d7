package app.payment.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * Handler for hiding the state.
 */
internal class HideStateHandler(
    private val color: Color,
    private val colorState: MutableState<Color>,
    private val visibleState: MutableState<Boolean>,
) : (s3.g_2.b_2.b_3) -> Unit {
    /**
     * Restores the color passed in at construction and hides the view; the event argument is never
     * read.
     */
    override fun invoke(it: s3.g_2.b_2.b_3) {
        colorState.value = color
        visibleState.value = false
    }
}
