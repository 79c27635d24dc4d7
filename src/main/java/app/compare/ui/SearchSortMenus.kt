/*
 * Draws a search results bar with four columns: a dropdown for the sort types in sortOptions, a
 * price sort toggle, a rating sort item and a filter button. The current sort type arrives as a
 * State and is read on each composition, so each control shows its highlight from that one value.
 * Sort changes go out through onSortTypeSelected. The dropdown also reports each open and close
 * through a separate callback, and SearchSortingBar works out from those calls whether a menu item
 * was picked. SearchSortingPanel only wraps the bar in a Surface and unpacks a SearchSortingData
 * into its parameters.
 */
package app.compare.ui

import com.valvilio.shopping.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties
import com.valvilio.shopping.search.filter.SortType
import app.shop.compose.withTestTag
import app.shop.compose.noIndication

/** Sort types offered in the sort dropdown menu. */
val sortOptions = listOf(
    SortType.RELEVANCE,
    SortType.NEW_ARRIVALS,
    SortType.MOST_REVIEWS
)

/**
 * Shows the dropdown header (current menu sort label plus arrow) and owns the expanded flag of the
 * menu below it. It reports every open and close through onExpandMenuChange.
 */
@Composable
fun SortDropdownMenu(
    sortType: SortType,
    theme: SearchResultsOptionsTestTags? = null,
    onExpandMenuChange: (Boolean, SortType) -> Unit,
) {
    // Local to this composable and kept across recompositions by remember. It drives both the
    // arrow icon and whether ExpandableSortMenu is shown.
    val sortDropdownMenuExpanded = remember { mutableStateOf(false) }
    val selectedState = remember { mutableStateOf(false) }

    // The header is highlighted only when the active sort is one of the menu's own entries. For
    // HIGHEST_PRICE, for example, it shows the plain colour and the RELEVANCE label.
    val isSortOptionSelected = sortType in sortOptions
    val textColor = if (isSortOptionSelected) {
        colorResource(id = R.color.compare_selected)
    } else {
        colorResource(id = R.color.compare_icon_and_text)
    }
    // Price and rating sorts are not in the menu, so the menu then shows relevance
    val displayedSortType =
        if (isSortOptionSelected) sortType else SortType.RELEVANCE

    Row(
        modifier = Modifier.noIndication()
            .clickable {
                selectedState.value = true
                sortDropdownMenuExpanded.value = true
                // Opening always reports RELEVANCE, whatever sort is active. Callers must treat
                // the open event's sort type as meaningless.
                onExpandMenuChange.invoke(true, SortType.RELEVANCE)
            }
            .withTestTag(theme?.section)
    ) {
        Text(
            text = stringResource(displayedSortType.translatedDisplayString),
            modifier = Modifier.padding(vertical = 11.dp).padding(end = 5.dp),
            color = textColor,
            fontSize = 14.sp,
        )
        Image(
            painter = painterResource(
                if (isSortOptionSelected) {
                    // The up arrow appears only when a menu sort is active and the menu is open.
                    // With a price or rating sort active, the plain down arrow shows even while
                    // open.
                    if (sortDropdownMenuExpanded.value) {
                        R.drawable.arrow_drop_up_24px_selected
                    } else {
                        R.drawable.arrow_drop_down_24px_selected
                    }
                } else {
                    R.drawable.arrow_drop_down_24px
                }
            ),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
        )
    }
    // The menu is a sibling of the header Row. Each close from it sets the expanded flag from
    // isExpanded before forwarding, so the header arrow flips back.
    ExpandableSortMenu(
        sortType = sortType,
        expanded = sortDropdownMenuExpanded.value,
        selectedState = selectedState,
        onSelect = { isExpanded, selectedSortType ->
            sortDropdownMenuExpanded.value = isExpanded
            onExpandMenuChange.invoke(isExpanded, selectedSortType)
        },
        theme = theme,
    )
}


/**
 * Shows the filter label and icon, using the filled icon and selected colour when a filter is set.
 * The label argument is used only as the test tag.
 */
@Composable
private fun FilterButton(
    hasSetFilter: Boolean,
    label: String?,
    onClick: () -> Unit
) {
    val textColor = if (hasSetFilter) {
        colorResource(id = R.color.compare_selected)
    } else {
        colorResource(id = R.color.compare_icon_and_text)
    }
    Row(
        modifier = Modifier
            .noIndication()
            .clickable(onClick = onClick)
            .withTestTag(label),
    ) {
        Text(
            text = stringResource(id = R.string.compare_label_general_filter),
            modifier = Modifier.noIndication().padding(vertical = 11.dp).padding(end = 5.dp),
            color = textColor,
            fontSize = 14.sp,
        )
        Image(
            painter = painterResource(
                if (hasSetFilter) {
                    R.drawable.baseline_filter_alt_24
                } else {
                    R.drawable.outline_filter_alt_24
                }
            ),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
        )
    }
}

/**
 * Shows one price control with two arrow icons; each tap emits the next price sort rather than the
 * one tapped. With isSelected false the row ignores taps but still shows the highlight.
 */
@Composable
fun PriceSortOptions(
    sortType: SortType?,
    isSelected: Boolean = true,
    label: String? = null,
    onSortTypeSelected: (SortType) -> Unit,
) {
    // Either price direction counts as selected for the text colour, and a null sortType counts as
    // not selected.
    val textColor = if (sortType in listOf(
            SortType.HIGHEST_PRICE,
            SortType.LOWEST_PRICE
        )
    ) {
        colorResource(id = R.color.compare_selected)
    } else {
        colorResource(id = R.color.compare_icon_and_text)
    }

    // Each arrow lights up on its own, so at most one of the two is in the selected style at a
    // time.
    val highestPriceArrowRes =
        if (sortType == SortType.HIGHEST_PRICE) {
            R.drawable.search_high_price_selected
        } else {
            R.drawable.search_high_price_unselected
        }
    val lowestPriceArrowRes =
        if (sortType == SortType.LOWEST_PRICE) {
            R.drawable.search_low_price_selected
        } else {
            R.drawable.search_low_price_unselected
        }
    Row(
        modifier = Modifier.noIndication()
            .let {
                if (isSelected) {
                    it.clickable {
                        // Only HIGHEST_PRICE leads to LOWEST_PRICE; every other value, null
                        // included, leads to HIGHEST_PRICE. Starting from RELEVANCE, taps give
                        // HIGHEST_PRICE, then LOWEST_PRICE, then HIGHEST_PRICE.
                        onSortTypeSelected(
                            if (sortType == SortType.HIGHEST_PRICE) {
                                SortType.LOWEST_PRICE
                            } else {
                                SortType.HIGHEST_PRICE
                            }
                        )
                    }
                } else {
                    it
                }
            }
            .withTestTag(label)
    ) {
        Text(
            text = stringResource(id = R.string.search_sort_item_price_section),
            modifier = Modifier.padding(vertical = 11.dp).padding(end = 5.dp),
            color = textColor,
            fontSize = 14.sp,
        )
        Image(
            painter = painterResource(highestPriceArrowRes),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
        )
        Image(
            painter = painterResource(lowestPriceArrowRes),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
        )
    }
}

/**
 * Shows the rating sort as a single text label, highlighted only when HIGHEST_RATING is active.
 */
@Composable
fun RatingSortItem(
    sortType: SortType?,
    label: String? = null,
    onSortTypeSelected: (SortType) -> Unit,
) {
    val textColor = if (sortType == SortType.HIGHEST_RATING) {
        colorResource(id = R.color.compare_selected)
    } else {
        colorResource(id = R.color.compare_icon_and_text)
    }
    Text(
        text = stringResource(id = R.string.search_sort_item_rating_section),
        modifier = Modifier.noIndication()
            .clickable {
                // There is no toggle here, so tapping while already on HIGHEST_RATING emits
                // HIGHEST_RATING again.
                onSortTypeSelected(SortType.HIGHEST_RATING)
            }
            .padding(vertical = 11.dp)
            .withTestTag(label),
        color = textColor,
        fontSize = 14.sp,
    )
}

/**
 * Puts the sorting bar on a Surface and passes the callbacks, filter state and test tags held in
 * searchSortingData.
 */
@Composable
fun SearchSortingPanel(
    modifier: Modifier?,
    searchSortingData: SearchSortingData,
    sortTypeState: State<SortType>
) {
    Surface {
        // A null modifier becomes the empty Modifier, so the bar always gets a non-null one.
        SearchSortingBar(
            modifier = modifier ?: Modifier,
            onSortTypeSelected = searchSortingData.onSortTypeSelected,
            onMenuExpendStatusChange = searchSortingData.onMenuExpendStatusChange,
            onFilterClicked = searchSortingData.onFilterClicked,
            selectedSortType = sortTypeState,
            hasSetFilter = searchSortingData.hasSetFilter,
            theme = searchSortingData.testTags,
        )
    }
}

/**
 * Lays out the four controls side by side. It turns the dropdown's open and close reports into
 * sort selections, while the price and rating controls call onSortTypeSelected directly.
 */
@Composable
fun SearchSortingBar(
    modifier: Modifier,
    onSortTypeSelected: (SortType) -> Unit,
    onMenuExpendStatusChange: (Boolean, SortType) -> Unit,
    onFilterClicked: () -> Unit,
    selectedSortType: State<SortType>,
    hasSetFilter: State<Boolean>,
    theme: SearchResultsOptionsTestTags?,
) {
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .noIndication()
            .withTestTag(theme?.sortingBar),
    ) {
        // Weights are relative, so the dropdown column gets 0.33 of 0.99 of the width and each
        // other column gets 0.22 of 0.99.
        Column(
            modifier = Modifier.weight(0.33f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Every report is forwarded first. A selection follows only on a close with a
            // different sort. With NEW_ARRIVALS active, choosing MOST_REVIEWS closes with
            // MOST_REVIEWS and selects it. Dismissing closes with NEW_ARRIVALS and selects
            // nothing, and so does re-choosing NEW_ARRIVALS.
            SortDropdownMenu(
                selectedSortType.value,
                theme
            ) { isExpanded, sortType ->
                onMenuExpendStatusChange(isExpanded, sortType)
                // A menu item was chosen when the menu closes on another sort type
                if (!isExpanded && sortType != selectedSortType.value) {
                    onSortTypeSelected(sortType)
                }
            }
        }

        Column(
            modifier = Modifier.weight(0.22f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PriceSortOptions(
                sortType = selectedSortType.value,
                label = theme?.priceSortButton,
                onSortTypeSelected = onSortTypeSelected
            )
        }

        Column(
            modifier = Modifier.weight(0.22f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RatingSortItem(
                selectedSortType.value,
                theme?.ratingSortButton,
                onSortTypeSelected
            )
        }

        Column(
            modifier = Modifier.weight(0.22f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FilterButton(
                hasSetFilter.value,
                theme?.filterButton,
                onFilterClicked
            )
        }
    }
}

/**
 * Lists every entry of sortOptions in a full-width, non-focusable popup placed 1dp below its
 * anchor. It always reports a closing event through onSelect.
 */
@Composable
private fun ExpandableSortMenu(
    sortType: SortType,
    expanded: Boolean,
    selectedState: MutableState<Boolean>,
    onSelect: (Boolean, SortType) -> Unit,
    theme: SearchResultsOptionsTestTags?,
) {
    // Dismissing passes back the sortType that was active when the menu was composed, so the
    // caller sees a close with no change.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = {
            selectedState.value = false
            onSelect.invoke(false, sortType)
        },
        modifier = Modifier.fillMaxWidth()
            .noIndication()
            .withTestTag(theme?.sortDropdownSection),
        offset = DpOffset(0.dp, 1.dp),
        properties = PopupProperties(focusable = false)
    ) {
        // Choosing an entry reports a close with that entry. Whether it counts as a new selection
        // is left to the caller.
        sortOptions.forEach { option ->
            DropdownMenuItem(
                onClick = { onSelect.invoke(false, option) })
            { Text(text = stringResource(option.translatedDisplayString)) }
        }
    }
}
