package app.compare.ui

import androidx.compose.runtime.MutableState
import app.search.filter.SearchSortOrder

/**
 * Updates the local selection before notifying, so onChange sees the state already changed.
 */
class ToggleStateCallback(
    private val selected: MutableState<Boolean>,
    private val onChange: (isSelected: Boolean, type: SearchSortOrder) -> Unit
) : (Boolean, SearchSortOrder) -> Unit {
    override fun invoke(isSelected: Boolean, type: SearchSortOrder) {
        selected.value = isSelected
        onChange(isSelected, type)
    }
}
