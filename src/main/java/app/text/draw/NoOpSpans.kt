/*
 * Supplies a shared character style whose draw-state update leaves the text paint unchanged.
 */
package app.text.draw

import android.text.TextPaint
import android.text.style.CharacterStyle

val noOpSpan = object : CharacterStyle() {
    // Ignores the paint, including null, so applying this span changes nothing.
    override fun updateDrawState(tp: TextPaint?) = Unit
}
