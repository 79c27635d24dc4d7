/*
 * Acts as a LazyListScope builder: when invoked, it adds one lazy item per string, each rendered
 * by VariantItemContent.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.state.FlagSet

class ItemListLambda(
    val items: List<String>,
    val size: FlagSet,
    val selectedCount: Boolean,
    val content: (@Composable () -> Unit)?,
) : LazyListScope.() -> Unit {
    override fun invoke(lazyScope: LazyListScope) {
        // The last index is computed once before the loop and passed to every item with its own
        // index. For an empty list it is -1 and nothing is added. selectedCount and content pass
        // through unchanged to every item.
        val lastIndex = items.lastIndex
        items.forEachIndexed { index, item ->
            lazyScope.item {
                VariantItemContent(
                    lastIndex = lastIndex,
                    index = index,
                    item = item,
                    size = size,
                    isExpanded = selectedCount,
                    showMoreToggleContainer = content,
                )
            }
        }
    }
}
