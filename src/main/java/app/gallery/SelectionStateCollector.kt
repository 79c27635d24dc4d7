/*
 * Pointer-input handler that reacts only to double taps, passing each one to a
 * SelectionValueCollector built from the shared flag and states.
 */
package app.gallery

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class SelectionStateCollector(
    val state: MutableState<Boolean>,
    val scaleState: FloatState,
    val offsetState: FloatState,
    val alphaState: FloatState,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        val collector = SelectionValueCollector(state, scaleState, offsetState, alphaState)
        // detectTapGestures keeps listening until the pointer-input coroutine is cancelled, so
        // invoke does not return before that.
        scope.detectTapGestures(onDoubleTap = collector)
    }
}
