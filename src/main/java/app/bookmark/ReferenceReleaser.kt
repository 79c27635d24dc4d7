/*
 * On disposal, nulls each card's snapshot state and host reference across all groups, then reports
 * resultCode through onCleared.
 */
package app.bookmark

import androidx.compose.runtime.DisposableEffectResult

class ReferenceReleaser(
    private val groups: List<List<ProductCardUnitModel>>,
    private val resultCode: Int,
    private val onCleared: (Int) -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        groups.flatten().forEach { card ->
            card.stateSnapshot.value = null
            card.hostRef?.clear()
            card.hostRef = null
        }

        onCleared(resultCode)
    }
}
