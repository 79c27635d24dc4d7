/*
 * Clamps a float into a range and interpolates linearly between two floats.
 */
package com.valvilio.shopping.common.ui.widget.swiperefresh

object Mathf {
    fun clamp(min: Float, max: Float, value: Float): Float {
        return Math.min(max, Math.max(min, value))
    }

    fun lerp(start: Float, stop: Float, fraction: Float): Float {
        return start + fraction * (stop - start)
    }
}
