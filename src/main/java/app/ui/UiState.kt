/*
 * Closed set of screen states: loading, error with message, refresh, a data list, or empty.
 */
package app.ui

sealed class UiState {
    data object Loading : UiState()

    data class Error(
        val message: String,
    ) : UiState()

    data object RefreshData : UiState()

    data class HasData<out T>(
        val data: List<T>,
    ) : UiState()

    data object NoData : UiState()
}
