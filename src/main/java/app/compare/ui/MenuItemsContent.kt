/*
 * Builds the entries of a sort dropdown menu, one item for each option in
 * SearchSortMenus.sortOptions. Each item reports its option through onSelect, and it gets its look
 * from DropdownItemContent, given both the current selection and its own option.
 */
package app.compare.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.search.filter.SortType
import app.shop.compose.withTestTag

/**
 * Returns a ColumnScope lambda for a menu to run as its content. labels and current are captured
 * when the lambda is built.
 */
fun menuItemsContent(
    labels: SearchResultsOptionsTestTags?,
    onSelect: (Boolean, SortType) -> Unit,
    current: SortType?
): @Composable ColumnScope.() -> Unit = {
    SearchSortMenus.sortOptions.forEach { option ->
        DropdownMenuItem(
            onClick = { onSelect(false, option) },
            modifier = Modifier
                .height(32.dp)
                .withTestTag(
                    when (option) {
                        // Only these three sort types get a tag; for any other option, or when
                        // labels is null, null is passed to withTestTag.
                        SortType.RELEVANCE -> labels?.sortRelevanceButton
                        SortType.NEW_ARRIVALS -> labels?.sortNewArrivalsButton
                        SortType.MOST_REVIEWS -> labels?.sortReviewCountButton
                        else -> null
                    }
                ),
            contentPadding = PaddingValues(
                horizontal = 16.dp
            ),
            content = { DropdownItemContent(current, option) }
        )
    }
}
