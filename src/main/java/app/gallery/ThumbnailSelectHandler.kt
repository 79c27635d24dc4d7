/*
 * Records the chosen id in the shared selection state, then forwards that id to the callback.
 */
package app.gallery

import androidx.compose.runtime.MutableState

class ThumbnailSelectHandler(
    val selectedState: MutableState<String>,
    val callback: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(id: String) {
        selectedState.value = id
        callback(id)
    }
}
