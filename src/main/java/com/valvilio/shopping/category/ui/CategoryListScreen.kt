/*
 * Draws a category picker: a title bar, a scrollable tree of the root's children, and a confirm
 * panel below them. CategoryListScreen holds the current selection as local state and passes it
 * down to CategorySelectContent and then to each CategoryItem. A tap only updates that state, and
 * onItemSelect fires only when the confirm panel confirms. On first composition,
 * CategorySelectContent uses findSelectedDistance and getItemHeightInPixel to scroll the selected
 * row near the top.
 */
package com.valvilio.shopping.category.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.R
import com.valvilio.shopping.category.data.CategoryUiNode
import com.valvilio.shopping.common.ui.BasicListItem
import com.valvilio.shopping.common.ui.widget.loading.RakutenMaxSizeLoadingView
import com.valvilio.shopping.search.ui.TitleBar

/**
 * Draws one row with a divider under it, and expands its children when the row is selected or is
 * an ancestor of the selection.
 */
@Composable
private fun CategoryItem(
    isDisplayCountInfo: Boolean,
    displayItem: CategoryUiNode,
    selectedItem: CategoryUiNode?,
    displayChild: Boolean = true,
    itemBgColor: Color = Color.White,
    onSelected: (CategoryUiNode) -> Unit,
) {
        // Matches on data ids rather than node identity, so the copy made below still counts as
        // selected.
        val isSelected = displayItem.data?.id == selectedItem?.data?.id
        // Show a product count of 0 when count info is requested but missing
        val itemToDisplay = if(isDisplayCountInfo && null == displayItem.productCount) {
            // Copies the node with productCount 0 and keeps its data, parent, children and depth.
            CategoryUiNode(
                displayItem.title,
                data = displayItem.data,
                parent = displayItem.parent,
                childNodes = displayItem.childNodes,
                depth = displayItem.depth,
                productCount = 0,
                isLast = displayItem.isLastNode()
            )
        } else displayItem

        Column(modifier = Modifier
            .fillMaxWidth()
        ) {
            // Indents 16 plus 32 per level below depth 1, so depth 1 is 16 and depth 2 is 48.
            BasicListItem(
                textItem = itemToDisplay,
                isSelected = isSelected,
                startPadding =  16 + (displayItem.depth - 1) * 32,
                onSelect = { options ->
                run {
                    onSelected(options as CategoryUiNode)
                }
            }, )

            // Draw line
            val indentLine = if (displayItem.isLastNode() && displayItem.depth > 1) (16 + 32 * (displayItem.depth - 2)).dp else (16 + 32 * (displayItem.depth - 1)).dp

            // Inside a tinted (selected) parent, inner dividers are white; the last child's
            // divider uses gray to close off the group.
            val lineColor = if (itemBgColor != Color.White && !displayItem.isLastNode()) Color.White else colorResource(R.color.rakuten_gray)

            Divider(
                color = lineColor, thickness = 1.dp,
                startIndent = indentLine,
            )

            // Background color
            val backgroundColor = if (isSelected) colorResource(R.color.rakuten_back_red) else Color.White

            // Set up recursive item
            if (displayChild && (isSelected || CategoryUiNode.isAncestor(
                    displayItem,
                    selectedItem
                ))
            ) {
                // The children sit on red when this row is selected and on white when it is only
                // an ancestor.
                Column(
                    modifier = Modifier
                        .background(backgroundColor)
                ) {
                    displayItem.childNodes.forEach {
                        // Passes displayChild false, so child rows never expand further and the
                        // tree shows at most one extra level under each top-level row.
                        CategoryItem(isDisplayCountInfo, it, selectedItem, false, backgroundColor, onSelected)
                    }
                }
            }
    }
}

/**
 * Category list screen
 * Title bar, selectable category tree and confirm panel
 *
 */
@Composable
fun CategoryListScreen(
    isDisplayCountInfo: Boolean = false,
    titleBarText: String,
    root: CategoryUiNode? = null,
    selected: CategoryUiNode? = null,
    onBackPressed: () -> Unit,
    displayChild: Boolean = true,
    onItemSelect: (CategoryUiNode) -> Unit = {},
    onDeselected: () -> Unit = {},
) {
    // Define property hold selected item
    var selectedItem by remember { mutableStateOf(selected) }

    // remember has no key, so selectedItem takes the selected parameter only once. Deselecting
    // resets it to root if a selection was given at first, and to null otherwise.
    Column() {

        // Title bar
        TitleBar(title = titleBarText, onBackPressed)

        // Selected category list
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(Color.White),
        ) {
            // While root is null, a loading view fills the list area.
            root?.let {
                // The tap only updates the local selection, which recomposes the tree and the
                // confirm panel.
                CategorySelectContent(isDisplayCountInfo, it, selectedItem, displayChild) {
                    // Update UI
                    selectedItem = it
                }
            } ?: run {
                // Show loading holder if data is null
                RakutenMaxSizeLoadingView()
            }

        }

        // Confirm Button
        ConfirmPanel(
            selectedItem = selectedItem,
            onDeselected = {
                selectedItem = if(selected != null) root else null
                onDeselected()
            },
            onConfirmed = { onItemSelect(it) }
        )
    }
}

/**
 * Category Select Content
 * Scrollable list of the root's child categories
 */
@Composable
private fun CategorySelectContent(
    isDisplayCountInfo: Boolean,
    root: CategoryUiNode,
    selectedItem: CategoryUiNode?,
    displayChild: Boolean = true,
    onItemSelect: (CategoryUiNode) -> Unit
) {
    val itemHeight = getItemHeightInPixel()
    var scrollState = rememberScrollState()

    // The Unit key runs this once, so later taps do not scroll again.
    LaunchedEffect(Unit){
        // Scroll to selected item
        val offSet: Float = (findSelectedDistance(root, selectedItem) -1)*itemHeight
        // Skips the scroll when the selection is the first row or was not found.
        if (offSet > 0) {
            scrollState.scrollTo(offSet.toInt())
        }

    }
    // The 90dp bottom padding lets the last rows scroll clear of the confirm panel.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(Color.White)
            .padding(
                start = 0.dp,
                top = 2.dp,
                end = 0.dp,
                bottom = 90.dp
            )

        ) {
            // The root itself is never drawn; its children are the top-level rows.
            root.childNodes.forEach {
                CategoryItem(
                    isDisplayCountInfo,
                    it,
                    selectedItem,
                    displayChild,
                    onSelected = {
                        // Update UI
                        onItemSelect(it)
                    },
                )
            }
    }
}

/**
 * Converts a dp row height to pixels for the current density; at density 2, 45dp becomes 90px.
 */
@Composable
fun getItemHeightInPixel(itemHeight: Int = 45): Float {
    val deviceDensity = LocalDensity.current
    return deviceDensity.run {
        itemHeight.dp.toPx()
    }
}

/**
 * Returns the 1-based row number of selectedItem when the siblings along its path are collapsed,
 * or 0 when it is not found. With children A(A1, A2) and B, B gives 2 and A1 gives 2.
 */
fun findSelectedDistance(root: CategoryUiNode?, selectedItem: CategoryUiNode?, dist: Int = 0): Int {
    if (root == null) return 0
    // Compares with ==, not by id.
    if(root == selectedItem) return dist
    var distance = dist
    root.childNodes.forEach {
        // Each earlier sibling adds one row. Counts made inside a sibling's subtree are not kept,
        // because collapsed subtrees show no rows.
        distance++
        val selDist = findSelectedDistance(it, selectedItem, distance)
        // Any match below the root is at least 1, so 0 can only mean the selection was not found.
        if (selDist != 0) return selDist
    }
    return 0
}
