/*
 * Checks each touch event and clears focus on every press that does not land inside the recorded
 * search box rectangle. Because the rectangle is held in a mutable reference, it can be recorded
 * or updated after this handler is built. The method always returns false.
 */
package com.valvilio.shopping.chat.room

import android.view.MotionEvent

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

import kotlin.jvm.internal.Ref

internal class ClearFocusOutsideSearchBox(
    private val searchBoxArea: Ref.ObjectRef<Rect?>,
    private val focusManager: FocusManager
) : (MotionEvent) -> Boolean {
    override fun invoke(it: MotionEvent): Boolean {
        if (it.action == MotionEvent.ACTION_DOWN) {
            // If no rectangle has been recorded yet (null), focus is cleared on every press.
            searchBoxArea.element?.let { searchBox ->
                if (!searchBox.contains(Offset(it.x, it.y))) {
                    focusManager.clearFocus(force = true)
                }
            } ?: focusManager.clearFocus(force = true)
        }
        return false
    }
}
