package app.bookmark

import B0.u_2
import a0.a_2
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
    var hostRef: WeakReference<u_2>? = null

    /**
     * Starts null and is not set by this class.
     */
    var transition: a_2? = null

    // Mutable state (internal use)
    private val state: MutableState<Any?> = mutableStateOf(null)

    // Same state object, publicly accessible
    val stateSnapshot: MutableState<Any?> = state
}
