package app.bookmark

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.runtime.internal.ComposableLambda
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
     * Starts null and is not set by this class.
     */
    var transition: ComposableLambda? = null

    // Mutable state (internal use)
    private val state: MutableState<Any?> = mutableStateOf(null)

    // Same state object, publicly accessible
    val stateSnapshot: MutableState<Any?> = state
}
