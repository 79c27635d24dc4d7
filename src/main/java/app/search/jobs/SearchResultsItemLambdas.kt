/*
 * Holds three fixed composable list items for search results: a full-width loading placeholder, a
 * divider footer for when more pages can load, and a full-width empty-results panel.
 */
package app.search.jobs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compare.ui.Divider
import app.compare.ui.EmptyState
import app.compare.ui.InfoPanel

object SearchResultsItemLambdas {
    val loadingFooter: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillParentMaxWidth()) {
            EmptyState()
        }
    }

    val loadMoreFooter: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    val emptyStateContent: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillParentMaxWidth()) {
            InfoPanel(label = "search_results_empty_label")
        }
    }
}
