/*
 * Compose modifier node that never consumes rotary events in the pre phase and hands post-phase
 * events to an optional callback, treating the event as unconsumed when no callback is set.
 */
package app.rotary

import androidx.compose.ui.Modifier

/**
 * Modifier node that passes rotary scroll events to [rotaryCallback].
 */
class RotaryInputModifier : Modifier.Node(), RotaryScrollHandler {
    var rotaryCallback: (
        (RotaryScrollEvent) -> Boolean
    )? = null

    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        return false
    }

    override fun onPostRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        return rotaryCallback?.invoke(event) ?: false
    }
}
