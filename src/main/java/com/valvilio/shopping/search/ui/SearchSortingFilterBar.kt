/*
 * Draws the sort and filter controls above search results with Jetpack Compose. The two public
 * bars place DefaultSortingMenu, PriceSorting, RatingSorting and, in SearchSortingFilterBar,
 * Filter in weighted columns. Each control reads the current SortType from the State the caller
 * passes in. Choices travel upward through onSortTypeSelected, and the dropdown also reports
 * opening and closing through onMenuExpendStatusChange. The only local state sits in
 * DefaultSortingMenu: whether its dropdown is open and whether its anchor row accepts clicks.
 */
package com.valvilio.shopping.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties
import com.valvilio.shopping.compose.withWhiteBackground
import com.valvilio.shopping.search.filter.SortType
import com.valvilio.shopping.R

/**
 * These are the dropdown's choices, in display order. Any other SortType counts as outside the
 * dropdown, and the dropdown label then falls back to RELEVANCE in the inactive grey.
 */
private val defaultSortTypes = listOf(
    SortType.RELEVANCE,
    SortType.NEW_ARRIVALS,
    SortType.MOST_REVIEWS
)

/**
 * Shows a text label and an icon in one clickable row, both switching between active and inactive
 * resources on hasSetFilter. The preview takes its Boolean values from BooleanProvider.
 */
@Preview
@Composable
private fun Filter(
    @PreviewParameter(BooleanProvider::class) hasSetFilter: Boolean,
    onFilterClicked: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .withWhiteBackground()
            .clickable { onFilterClicked() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = com.valvilio.shopping.R.string.filter),
            modifier = Modifier
                .withWhiteBackground()
                .padding(vertical = 11.dp, horizontal = 0.dp)
                .padding(start = 0.dp, end = 5.dp, top = 0.dp, bottom = 0.dp),
            color = if (hasSetFilter) {
                colorResource(id = com.valvilio.shopping.R.color.rakuten_crimson)
            } else {
                colorResource(id = com.valvilio.shopping.R.color.cool_grey4)
            },
            fontSize = 14.sp
        )

        val painter = if (hasSetFilter) {
            painterResource(com.valvilio.shopping.R.drawable.ic_filter_active)
        } else {
            painterResource(com.valvilio.shopping.R.drawable.ic_filter_inactive)
        }

        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
        )
    }
}

/**
 * Draws the dropdown's anchor row and the dropdown itself. Tapping the anchor opens the menu and
 * reports (true, null). Picking an item reports (false, item), and dismissing the menu reports
 * (false, sortType).
 */
@Composable
fun DefaultSortingMenu(
    sortType: SortType,
    onExpandMenuChange: (Boolean, SortType?) -> Unit
) {
    // If the current type is one of the three defaults, the label shows it in the highlight colour
    // with an up or down arrow. With HIGHEST_PRICE selected, for example, the label reads
    // RELEVANCE in grey beside the inactive sort arrow.
    val showDefaultSortingItems = defaultSortTypes.contains(sortType)
    val labelSortType = if (showDefaultSortingItems) sortType else SortType.RELEVANCE
    val textColor = if (showDefaultSortingItems) {
        colorResource(id = com.valvilio.shopping.R.color.rakuten_crimson)
    } else {
        colorResource(id = com.valvilio.shopping.R.color.cool_grey4)
    }

    // Both flags are remembered, so they survive recomposition but start over when this composable
    // leaves the composition.
    val isExpanded = remember { mutableStateOf(false) }
    val isEnabledOnClick = remember { mutableStateOf(true) }
    val modifier = Modifier
        .withWhiteBackground()
        .clickable(enabled = isEnabledOnClick.value) {
            isExpanded.value = true
            onExpandMenuChange(true, null)
        }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both branches give the same string, because labelSortType equals sortType whenever
        // showDefaultSortingItems is true.
        val text = if (showDefaultSortingItems) {
            stringResource(id = sortType.translatedDisplayString)
        } else {
            stringResource(id = labelSortType.translatedDisplayString)
        }
        Text(
            text = text,
            modifier = Modifier
                .padding(vertical = 11.dp, horizontal = 0.dp)
                .padding(start = 0.dp, end = 5.dp, top = 0.dp, bottom = 0.dp),
            color = textColor,
            fontSize = 14.sp
        )
        val painter = if (showDefaultSortingItems) {
            if (isExpanded.value) {
                painterResource(com.valvilio.shopping.R.drawable.ic_arrow_up)
            } else {
                painterResource(com.valvilio.shopping.R.drawable.ic_arrow_down)
            }
        } else {
            painterResource(R.drawable.ic_sort_arrow_inactive)
        }
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
        )
    }

    // sortType is passed as the menu's current value, so a dismissal reports whatever type is
    // selected, even one outside the dropdown.
    SortingDropDownMenu(sortType, isExpanded.value) { isExpandedValue, st ->
        isExpanded.value = isExpandedValue
        isEnabledOnClick.value = false
        onExpandMenuChange(isExpandedValue, st)
    }
    // Clicks stay disabled until the next composition after the menu changed state
    if (!isEnabledOnClick.value) {
        // The Unit key runs the effect once each time this branch enters composition. After the
        // flag flips back to true, the branch leaves composition, so the next disable starts a
        // fresh effect.
        LaunchedEffect(Unit) { isEnabledOnClick.value = true }
    }
}

/**
 * Toggles price order from a single tap target. Any selection other than LOWEST_PRICE, including
 * null or RELEVANCE, goes to LOWEST_PRICE. LOWEST_PRICE goes to HIGHEST_PRICE. So the first tap
 * always sorts lowest price first.
 */
@Composable
fun PriceSorting(
    selectSortType: SortType?,
    clickable: Boolean = true,
    onSortTypeSelected: (SortType) -> Unit,
) {
    val priceSortings = arrayOf(SortType.HIGHEST_PRICE, SortType.LOWEST_PRICE)
    val highLabel = priceSortings[0]
    val lowLabel = priceSortings[1]
    // A null selection is not in the array, so the text stays grey.
    val textColor = if (priceSortings.contains(selectSortType)) {
        colorResource(id = com.valvilio.shopping.R.color.rakuten_crimson)
    } else {
        colorResource(id = com.valvilio.shopping.R.color.cool_grey4)
    }

    val paintHigh = if (selectSortType == highLabel) {
        painterResource(com.valvilio.shopping.R.drawable.ic_arrow_high_price_active)
    } else {
        painterResource(com.valvilio.shopping.R.drawable.ic_arrow_high_price_inactive)
    }
    val paintLow = if (selectSortType == lowLabel) {
        painterResource(com.valvilio.shopping.R.drawable.ic_arrow_low_price_active)
    } else {
        painterResource(com.valvilio.shopping.R.drawable.ic_arrow_low_price_inactive)
    }

    // With clickable false the row still shows the current price state but ignores taps.
    var modifier = Modifier.withWhiteBackground()
    if (clickable) {
        modifier = modifier
            .clickable {
                val nextSortType = if (selectSortType != SortType.LOWEST_PRICE) {
                    SortType.LOWEST_PRICE
                } else {
                    SortType.HIGHEST_PRICE
                }
                onSortTypeSelected(nextSortType)
            }
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = com.valvilio.shopping.R.string.sort_by_price),
            modifier = Modifier
                .padding(vertical = 11.dp, horizontal = 0.dp)
                .padding(start = 0.dp, end = 5.dp, top = 0.dp, bottom = 0.dp),
            color = textColor,
            fontSize = 14.sp
        )
        // Each of the two arrows lights up only when its own direction is selected. When neither
        // price sort is active, both arrows are inactive.
        Image(
            painter = paintHigh,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
        )

        Image(
            painter = paintLow,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
        )
    }
}

/**
 * There is no toggle here: every tap sends HIGHEST_RATING again, even when it is already selected.
 */
@Composable
fun RatingSorting(
    selectSortType: SortType?,
    onSortTypeSelected: (SortType) -> Unit
) {
    val textColor = if (selectSortType == SortType.HIGHEST_RATING) {
        colorResource(id = com.valvilio.shopping.R.color.rakuten_crimson)
    } else {
        colorResource(id = com.valvilio.shopping.R.color.cool_grey4)
    }
    Text(
        text = stringResource(id = com.valvilio.shopping.R.string.sort_by_rating),
        modifier = Modifier
            .withWhiteBackground()
            .clickable { onSortTypeSelected(SortType.HIGHEST_RATING) }
            .padding(vertical = 11.dp, horizontal = 0.dp),
        color = textColor,
        fontSize = 14.sp
    )
}

/**
 * The weights add up to 0.99, and fill is true, so the width is split in proportion. The dropdown
 * gets 0.33/0.99, one third, and each of the other three columns gets 0.22/0.99, about 22%.
 */
@Composable
fun SearchSortingFilterBar(
    onSortTypeSelected: (SortType) -> Unit,
    onMenuExpendStatusChange: (Boolean, SortType?) -> Unit,
    onFilterClicked: () -> Unit,
    selectedSortType: State<SortType>,
    hasSetFilter: State<Boolean>
) {
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .withWhiteBackground(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(0.33f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Closing the menu with a type forwards that type first, and that includes a plain
            // dismissal. If HIGHEST_PRICE is selected and the user opens the menu and dismisses
            // it, onSortTypeSelected(HIGHEST_PRICE) is sent again. After that, the expansion
            // status is reported with the selected type, mapped to RELEVANCE when it is not a
            // default, as the label does.
            DefaultSortingMenu(selectedSortType.value) { isExpanded, st ->
                if (!isExpanded && st != null) {
                    onSortTypeSelected(st)
                }
                // This value is read after onSortTypeSelected returns. Whether it already shows
                // the new choice depends on how the caller updates selectedSortType.
                val sortType = selectedSortType.value
                onMenuExpendStatusChange(
                    isExpanded,
                    if (defaultSortTypes.contains(sortType)) sortType else SortType.RELEVANCE
                )
            }
        }

        Column(
            modifier = Modifier.weight(0.22f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PriceSorting(selectedSortType.value, onSortTypeSelected = onSortTypeSelected)
        }

        Column(
            modifier = Modifier.weight(0.22f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RatingSorting(selectedSortType.value, onSortTypeSelected)
        }

        Column(
            modifier = Modifier.weight(0.22f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Filter(hasSetFilter.value, onFilterClicked)
        }
    }
}

/**
 * Does the same as SearchSortingFilterBar but has no filter column. Its three equal weights give
 * each control one third of the width.
 */
@Composable
fun SearchSortingBar(
    onSortTypeSelected: (SortType) -> Unit,
    onMenuExpendStatusChange: (Boolean, SortType?) -> Unit,
    selectedSortType: State<SortType>
) {
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .withWhiteBackground(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This callback has the same logic as in SearchSortingFilterBar: it forwards the
            // chosen or dismissed type, then reports the expansion status with non-default types
            // mapped to RELEVANCE.
            DefaultSortingMenu(selectedSortType.value) { isExpanded, st ->
                if (!isExpanded && st != null) {
                    onSortTypeSelected(st)
                }
                val sortType = selectedSortType.value
                onMenuExpendStatusChange(
                    isExpanded,
                    if (defaultSortTypes.contains(sortType)) sortType else SortType.RELEVANCE
                )
            }
        }

        Column(
            modifier = Modifier.weight(1f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PriceSorting(selectedSortType.value, onSortTypeSelected = onSortTypeSelected)
        }

        Column(
            modifier = Modifier.weight(1f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RatingSorting(selectedSortType.value, onSortTypeSelected)
        }
    }
}

/**
 * Has no state of its own: the caller owns whether the menu is open. Dismissing reports
 * tempSortType, while a tap on an item reports that item, with false as the new expansion in both
 * cases. The popup is not focusable and sits 1dp below its anchor.
 */
@Composable
private fun SortingDropDownMenu(
    tempSortType: SortType,
    isExpanded: Boolean,
    onChangeExpendedStatus: (Boolean, SortType) -> Unit
) {
    DropdownMenu(
        expanded = isExpanded,
        onDismissRequest = { onChangeExpendedStatus(false, tempSortType) },
        modifier = Modifier.fillMaxWidth().withWhiteBackground(),
        offset = DpOffset(0.dp, 1.dp),
        properties = PopupProperties(focusable = false)
    ) {
        defaultSortTypes.forEach { itemType ->
            DropdownMenuItem(
                onClick = { onChangeExpendedStatus(false, itemType) },
                modifier = Modifier.height(32.dp),
                contentPadding = PaddingValues(vertical = 0.dp, horizontal = 16.dp)
            ) {
                Text(
                    text = stringResource(id = itemType.translatedDisplayString),
                    color = if (itemType == tempSortType) {
                        colorResource(id = com.valvilio.shopping.R.color.rakuten_crimson)
                    } else {
                        colorResource(id = com.valvilio.shopping.R.color.cool_grey4)
                    },
                    fontSize = 14.sp
                )
            }
        }
    }
}
