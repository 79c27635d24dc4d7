/*
 * Fills a lazy list with one item per entry of the snapshot list. Content type and per-item
 * rendering are handed to FilterItemsContentType and FilterItemsListContent.
 */
package app.compare.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier

class SuggestionRowContent(
    private val items: SnapshotStateList<*>,
    private val onClick: (TrackReference) -> Unit,
    private val modifier: Modifier,
    private val label: String,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        p1.items(
            items.size,
            contentType = FilterItemsContentType(items),
            itemContent = FilterItemsListContent(items, onClick, modifier, label, items),
        )
    }
}
