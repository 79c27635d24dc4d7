/*
 * Shows a bar with a count of the selected items and one radio option per BrandSortType entry,
 * wrapping onto new lines when space runs out. SortBar keeps the chosen sort in remembered local
 * state, seeded from selectSortType, and passes its value and setter to SortItems. Each option's
 * click first updates that state and then reports the type through onSortTypeClick. Any change of
 * the chosen sort scrolls scrollListState back to its first item.
 */
package com.valvilio.shopping.search.filter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.R
import kotlin.enums.EnumEntries
import com.valvilio.shopping.search.filter.data.BrandSortType
import com.valvilio.shopping.search.filter.data.BrandUiNode
import com.valvilio.shopping.common.ui.theme.RakutenColor as AppColors

/**
 * Because remember has no key, selectSortType seeds the local selection only on the first
 * composition. If the caller later passes a different value, the highlighted option does not
 * change; only a click changes it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SortBar(
    modifier: Modifier,
    selectSortType: BrandSortType,
    selectedItem: List<BrandUiNode>,
    scrollListState: LazyListState,
    onSortTypeClick: (BrandSortType) -> Unit,
) {
    val (selectedSortType, setSelectedSortType) = remember {
        // The state type is inferred as Any because the fallback is the Int 1, not a BrandSortType,
        // which is why SortItems takes selectedSortType as Any.
        mutableStateOf(
            BrandSortType.entries.find {
                // find returns null only when selectSortType matches no entry; then the fallback 1
                // is stored, and since it equals no BrandSortType, no option shows as selected.
                it == selectSortType
            } ?: 1
        )
    }
    FlowRow(
        modifier = modifier.padding(start = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The hint is formatted with the number of selected items. It turns red at 10 or more, so
        // 9 items show gray and 10 show red.
        Text(
            text = stringResource(
                id = R.string.selected_item_hint_format,
                selectedItem.size
            ),
            modifier = modifier
                .padding(vertical = 12.dp)
                .padding(end = 16.dp),
            color = if (selectedItem.size >= 10) AppColors.electricRed else AppColors.spanishGray,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            maxLines = 1
        )

        // Keeps a 20dp gap between the hint and the sort options.
        Spacer(modifier = Modifier
            .requiredWidth(20.dp)
            .weight(1f, false)
        )

        // The options sit in their own nested FlowRow, so they wrap as a group apart from the
        // hint.
        FlowRow {
            SortItems(
                sortTypes = BrandSortType.entries,
                selectedSortType = selectedSortType,
                setSelectedSortType = setSelectedSortType,
                onSortTypeClick = onSortTypeClick,
            )
        }

        // Keyed on selectedSortType, this effect runs when the bar first enters composition and
        // again on each change of selection. A restart cancels any scroll still running, so the
        // list returns to item 0 after every new sort.
        LaunchedEffect(selectedSortType) {
            scrollListState.animateScrollToItem(0)
        }
    }
}

/**
 * Emits one row per entry in the enum's declaration order. An entry counts as selected only when
 * it equals selectedSortType.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FlowRowScope.SortItems(
    sortTypes: EnumEntries<BrandSortType>,
    selectedSortType: Any,
    setSelectedSortType: (BrandSortType) -> Unit,
    onSortTypeClick: (BrandSortType) -> Unit,
) {
    sortTypes.forEach { sortType: BrandSortType ->
        val selected = sortType == selectedSortType
        // The whole row (through selectable) and the radio button run the same two steps, and the
        // local state is set before the caller is told. Clicking the option that is already
        // selected stores an equal value, so nothing recomposes and no scroll runs, but
        // onSortTypeClick is still called.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .padding(end = 16.dp)
                .padding(vertical = 12.dp)
                .selectable(
                    selected = selected,
                    onClick = {
                        setSelectedSortType(sortType)
                        onSortTypeClick(sortType)
                    }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            RadioButton(
                selected = selected,
                onClick = {
                    setSelectedSortType(sortType)
                    onSortTypeClick(sortType)
                },
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically),
                colors = object : RadioButtonColors {
                    // The colour depends only on selected: gray when off and blue when on. The
                    // enabled flag is not used.
                    @Composable
                    override fun radioColor(enabled: Boolean, selected: Boolean): State<Color> {
                        return rememberUpdatedState(
                            if (!selected) AppColors.spanishGray else AppColors.tuftsBlue
                        )
                    }
                }
            )
            // absoluteOffset lifts the label by 1dp in both left-to-right and right-to-left
            // layouts. The 4dp start padding separates the label from the 16dp radio.
            Text(
                text = stringResource(sortType.title),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 4.dp)
                    .absoluteOffset(
                        y = (-1).dp
                    ),
                color = AppColors.sonicSilver,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 1
            )
        }
    }
}
