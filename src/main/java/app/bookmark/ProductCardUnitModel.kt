package app.bookmark

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.lang.ref.WeakReference

/**
 * Equality and copy cover only id, groupId and mediator; the properties below are not part of
 * them.
 */
data class ProductCardUnitModel(
    // Product identifier
    val id: String? = null,
    val groupId: String? = null,

    // Mediator
    val mediator: SelectionListener? = null,
) {
    // Weak reference to host component
    var hostRef: WeakReference<LayoutCoordinates>? = null

    /**
     * The unit's content; starts null and is set by the builders through [setContent].
     */
    var transition: (@Composable () -> Unit)? = null

    fun setContent(content: @Composable () -> Unit) {
        transition = content
    }

    // Mutable state (internal use)
    private val state: MutableState<LayoutCoordinates?> = mutableStateOf(null)

    // Same state object, publicly accessible
    val stateSnapshot: MutableState<LayoutCoordinates?> = state
}
