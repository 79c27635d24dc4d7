/*
 * Wraps a toggle callback. It first stores the new flag in the shared MutableState, then forwards
 * the flag and type to onChange, so the state already holds the new value when onChange runs.
 */
package app.compare.ui

import androidx.compose.runtime.MutableState
import com.valvilio.shopping.search.filter.SortType

class ToggleStateCallback(
    private val selected: MutableState<Boolean>,
    private val onChange: (isSelected: Boolean, type: SortType) -> Unit
) : (Boolean, SortType) -> Unit {
    override fun invoke(isSelected: Boolean, type: SortType) {
        selected.value = isSelected
        onChange(isSelected, type)
    }
}
