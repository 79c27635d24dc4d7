/*
 * Implements the LazyListScope content function type while leaving the list unchanged.
 */
package app.campaign.ui

import androidx.compose.foundation.lazy.LazyListScope

class EmptyScopeContent : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Adds no items.
    }
}
