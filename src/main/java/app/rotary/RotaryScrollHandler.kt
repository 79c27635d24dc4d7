package app.rotary

import node.InputNode

/**
 * Implementations return true from either hook to consume an event; the pre hook runs first.
 */
interface RotaryScrollHandler : InputNode {
    /**
     * Handles a rotary scroll [event] ahead of [onPostRotaryScrollEvent].
     *
     * @return true if the event was consumed.
     */
    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    /**
     * Handles a rotary scroll [event].
     *
     * @return true if the event was consumed.
     */
    fun onPostRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
