package com.valvilio.shopping.search.filter.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valvilio.shopping.common.BrandUiNodeComparator
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.common.ui.BasicListItem
import com.valvilio.shopping.common.ui.theme.RakutenColor
import com.valvilio.shopping.compose.withWhiteBackground
import com.valvilio.shopping.search.filter.data.BrandSortType
import com.valvilio.shopping.search.filter.data.BrandUiNode
import com.valvilio.shopping.search.ui.BrandChipsBar
import com.valvilio.shopping.search.ui.TitleBar

@Composable
fun BrandListScreen(
    modifier: Modifier = Modifier,
    titleBarText: String,
    onBackPressed: () -> Unit = {},
    selectSortType: BrandSortType = BrandSortType.ALPHABET,
    initialSelectedBrand: List<BrandUiNode> = emptyList(),
    brandList: List<BrandUiNode> = emptyList(),
    onCompleteSelection: (List<BrandUiNode>) -> Unit = {}
) {
    // Held in a snapshot state list so that adding or removing brands recomposes the chips bar,
    // the list rows and the confirm panel. Because remember has no key, later changes to
    // initialSelectedBrand are ignored.
    val selectedNode = remember {
        initialSelectedBrand.toMutableStateList()
    }
    // Also captured only once. Sorting mutates this list in place rather than brandList.
    val displayList = remember {
        brandList.toMutableStateList()
    }
    val chipBarScrollState = rememberLazyListState()
    val brandListScrollState = rememberLazyListState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .withWhiteBackground()
    ) {
        TitleBar(titleBarText, onBackPressed)
        // The chips bar is shown only while at least one brand is selected.
        if (selectedNode.isNotEmpty()) {
            BrandChipsBar(
                brands = selectedNode,
                scrollState = chipBarScrollState
            ) {
                // Matches on brandId and removes the first selected node with that id.
                selectedNode.firstOrNull { n -> n.brandId ==  it.brandId}?.let { it1 ->
                    selectedNode.remove(
                        element = it1
                    )
                }
            }
        }
        // Each sort type sends its own tracking event, then the displayed list is re-sorted in
        // place.
        SortBar(
            modifier = modifier,
            selectSortType = selectSortType,
            selectedItem = selectedNode,
            scrollListState = brandListScrollState,
        ) { sortType ->
            when (sortType) {
                BrandSortType.ALPHABET -> {
                    RATService.instance.trackEvent("brand-list:sort02-button.tap")
                }
                BrandSortType.QUANTITY -> {
                    RATService.instance.trackEvent("brand-list:sort01-button.tap")
                }
            }
            displayList.sortBrandList(sortType)
        }
        // weight(1F) lets the list take the height left between the sort bar and the confirm
        // panel.
        LazyColumn(modifier = modifier.weight(1F), state = brandListScrollState) {
            items(displayList) { item ->
                val isSelected = selectedNode.contains(item)
                // Once 10 brands are selected, unselected rows are disabled. Selected rows stay
                // tappable so they can be deselected.
                BasicListItem(
                    displayItem = item,
                    selected = isSelected,
                    // at most 10 brands can be selected
                    isEnable = isSelected || selectedNode.size < 10,
                ) {
                    if (!isSelected) {
                        // Newly selected brands go to index 0, so the newest one appears first in
                        // the chips bar.
                        selectedNode.add(0, item)
                    } else {
                        selectedNode.remove(item)
                    }
                }
                Divider(color = RakutenColor.chineseWhite, thickness = 1.dp, startIndent = 16.dp)
                if (isSelected) {
                    // Starts when this branch enters composition, for example right after the item
                    // is selected. It scrolls the chips bar back to the start, where the new chip
                    // was inserted.
                    LaunchedEffect(selectedNode) {
                        chipBarScrollState.animateScrollToItem(0)
                    }
                }
            }
        }
        // Receives both the initial and the current selection. Clear empties the selection, and
        // apply hands the current list to onCompleteSelection.
        BrandConfirmPanel(
            modifier = modifier,
            initialSelectedBrand = initialSelectedBrand,
            selectedItem = selectedNode,
            onDeselected = {
                RATService.instance.trackEvent("brand-list:clear-button.tap")
                selectedNode.clear()
            },
            onConfirmed = {
                RATService.instance.trackEvent("brand-list:apply-button.tap")
                onCompleteSelection(it)
            }
        )
    }
}

/**
 * Rebuilds every node from its brandId, brandName and brandCount. It then replaces the contents of
 * the same list, so observers of a state list recompose.
 */
fun MutableList<BrandUiNode>.sortBrandList(sortType: BrandSortType) {
    val sortedList = this.map {
        Triple(
            it.brandId,
            it.brandName,
            it.brandCount
        )
    }.let {
        when (sortType) {
            // The count is set to 0 for both sides, so the comparator only sees id and name.
            BrandSortType.ALPHABET -> it.sortedWith { t, c ->
                BrandUiNodeComparator().compare(Triple(t.first, t.second, 0), Triple(c.first, c.second, 0))
            }
            // Arguments are swapped, which gives descending count. For example, counts 3, 7, 5
            // become 7, 5, 3. sortedWith is stable, so equal counts keep their previous order.
            BrandSortType.QUANTITY -> it.sortedWith { t, c ->
                compareValues(c.third, t.third)
            }
        }
    }.map {
        BrandUiNode(
            brandId = it.first,
            brandName = it.second,
            brandCount = it.third
        )
    }
    // Cleared and refilled rather than reassigned, because the receiver is the list the caller
    // already holds.
    this.clear()
    this.addAll(sortedList)
}
