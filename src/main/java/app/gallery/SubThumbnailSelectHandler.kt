/*
 * Stores the tapped id in the shared state before passing it to the callback.
 */
package app.gallery

import androidx.compose.runtime.MutableState

class SubThumbnailSelectHandler(
    val selectedState: MutableState<String>,
    val callback: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(id: String) {
        selectedState.value = id
        callback(id)
    }
}
