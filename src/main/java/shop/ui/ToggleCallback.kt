/*
 * Builds a callback that asks a non-null favorite state for the opposite of checked.
 */
package shop.ui

import app.shop.model.FavoriteState

fun bookmarkToggle(toggleState: FavoriteState?, checked: Boolean): () -> Unit = {
    toggleState?.let {
        toggleState.onToggle(
            // toggle favourite value
            !checked
        )
    }
}
