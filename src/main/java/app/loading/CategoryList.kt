/*
 * Renders a scrollable, indented category tree under a title bar and keeps track of a single
 * selected node. CategoryListScreen holds the selection in local state and passes it to
 * CategoryList. CategoryList lays out the root's children as CategoryTreeItem rows. Each row
 * recurses into its children only while it is selected or an ancestor of the selection, so the
 * open branch follows the selection. A row click reports the node upward, and the screen stores
 * it, which recomposes the whole tree with the new path.
 */
package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.compare.ui.TitleBar
import app.composeui.LoadingOverlay
import app.shop.compose.withTestTag
import app.ui.selectableItem
import com.valvilio.shopping.R
import category.tree.CategoryUiNode

/**
 * Draws one row and its divider and, when open, its children nested beneath it on the background
 * chosen for them.
 */
@Composable
fun CategoryTreeItem(
    hideCount: Boolean,
    node: CategoryUiNode,
    selectedNode: CategoryUiNode?,
    isExpanded: Boolean = true,
    backgroundColor: Color = Color.White,
    itemTestTag: String?,
    onClick: (CategoryUiNode) -> Unit
) {
    // With hideCount set, a node with no product count is shown through a copy carrying 0. The
    // copy keeps the same title, data, depth, isLast, parent and children links, so it sits in the
    // same tree, and the original node is not modified.
    val updatedNode =
        if (hideCount && node.productCount == null) CategoryUiNode(
            node.title,
            node.data,
            node.depth,
            0,
            node.isLast
        ).also {
            it.parent = node.parent
            it.children = node.children
        } else node

    // Selection is matched by the id of each node's data rather than by object identity, so a
    // rebuilt node with the same data still counts as selected.
    val isSelected = node.data?.id == selectedNode?.data?.id

    // Each level adds 32 to a base of 16: depth 1 starts at 16 and depth 3 at 80, while a last
    // child at depth 3 gets a divider indent of 48.
    val paddingStart = (node.depth - 1) * 32 + 16
    // the last child of a group draws its divider one level further out
    val dividerPadding =
        if (node.isLast && node.depth > 1) (node.depth - 2) * 32 + 16 else (node.depth - 1) * 32 + 16
    val whiteColor = Color.White


    // Rows drawn on a non-white background, meaning under a selected parent, get white separators,
    // except the last row, whose divider stays grey.
    val dividerColor =
        if (backgroundColor != whiteColor && !node.isLast) {
            whiteColor
        } else {
            colorResource(R.color.compare_grey600)
        }

    // This colour is never applied to the row itself. It only backs this node's children and is
    // passed to them as backgroundColor, where it decides their divider colours.
    val bgColor =
        if (isSelected) colorResource(R.color.compare_grey900) else whiteColor

    Column(modifier = Modifier.fillMaxWidth()) {
        selectableItem(
            displayItem = updatedNode,
            isVisible = isSelected,
            paddingStart = paddingStart,
            accessibilityText = itemTestTag,
            onSelected = { onClick(it as CategoryUiNode) }
        )
        Divider(
            color = dividerColor,
            thickness = 1.dp,
            startIndent = dividerPadding.dp
        )

        // Only the selected node and its ancestors open, and every other branch stays closed.
        // Nested calls leave isExpanded at its default of true, so the expanded flag only gates
        // the top level.
        if (isExpanded && (isSelected || CategoryUiNode.AncestorCheck.isAncestor(
                node,
                selectedNode
            ))
        ) {


            Column(Modifier.background(bgColor, RectangleShape)) {
                node.children.forEach { child ->
                    CategoryTreeItem(
                        hideCount = hideCount,
                        node = child,
                        selectedNode = selectedNode,
                        backgroundColor = bgColor,
                        itemTestTag = itemTestTag,
                        onClick = onClick
                    )
                }
            }

        }
    }
}

/**
 * Stacks the title bar, a box that takes the remaining height through weight(1f) and holds the
 * list, and then ErrorDialog fed with the current selection.
 */
@Composable
fun CategoryListScreen(
    hideCount: Boolean = false,
    titleBarText: String,
    root: CategoryUiNode? = null,
    selectedNode: CategoryUiNode? = null,
    onBackPressed: () -> Unit,
    expanded: Boolean = true,
    testTags: CategoryListTestTags?,
    onNodeClick: (CategoryUiNode) -> Unit = {},
    onApply: () -> Unit = {}
) {
    // Seeded once from selectedNode. Because remember has no key, a later selectedNode argument
    // does not reset it. Row clicks in the list write only here and do not call onNodeClick.
    val selectedCategory = remember { mutableStateOf(selectedNode) }

    Column(
        modifier = Modifier.withTestTag(testTags?.screen),
        verticalArrangement = Arrangement.Top
    )
    {
        TitleBar(titleBarText, onBackPressed)
        Box(modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .background(Color.White, RectangleShape)) { // scroll area
            // With no root there is no list, and LoadingOverlay() fills the scroll area instead.
            root?.let {
                CategoryList(
                    hideCount = hideCount,
                    root = it,
                    selectedNode = selectedCategory.value,
                    expanded = expanded,
                    listTestTag = testTags?.list,
                    listItemTestTag = testTags?.listItem,
                    onNodeSelected = { node ->
                        selectedCategory.value = node
                    }
                )

            } ?: LoadingOverlay()

        }
        var currentNode = selectedCategory.value
        // Rebuilt only when onApply, selectedNode or root change, and it receives the state holder
        // itself rather than its current value.
        val handleApply = remember(onApply, selectedNode, root) {
            ApplyAction(
                initialNode = selectedNode,
                root = root,
                onApply = onApply,
                selectedCategory = selectedCategory
            )
        }
        // currentNode is read from the state during this composition, so every new selection
        // recomposes the dialog with that node.
        ErrorDialog(
            categoryNode = currentNode,
            retryTag = testTags?.clearButton,
            selectTag = testTags?.applyButton,
            onRetry = handleApply,
            onSelect = onNodeClick
        )
    }
}

@Composable
fun CategoryList(
    hideCount: Boolean,
    root: CategoryUiNode,
    selectedNode: CategoryUiNode?,
    expanded: Boolean,
    listTestTag: String?,
    listItemTestTag: String?,
    onNodeSelected: (CategoryUiNode) -> Unit
) {
    val context = LocalDensity.current
    // Converts 45.dp to pixels using the current screen density, because the scroll state works in
    // pixels.
    val paddingInPx = with(context) { 45.dp.toPx() }
    val scrollState = rememberScrollState()

    // Keyed on Unit, this effect runs once when the list first enters composition, so later
    // selection changes do not scroll again.
    LaunchedEffect(Unit) {
        ScrollToNodeAction(root, selectedNode, paddingInPx, scrollState)()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(Color.White, RectangleShape)
            .withTestTag(listTestTag)
            .padding(top = 2.dp, bottom = 90.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Only the root's children get rows; the root itself is never drawn.
        root.children.forEach {
            CategoryTreeItem(
                hideCount = hideCount,
                node = it,
                selectedNode = selectedNode,
                isExpanded = expanded,
                itemTestTag = listItemTestTag,
                onClick = onNodeSelected
            )
        }
    }
}

/**
 * Searches depth-first for target, compared with ==, and returns 0 when node is null or target is
 * not found below it. For example, take a root with children A (whose children are A1 and A2) and
 * B, called with 0. A is tried at 1, A1 at 2 and A2 at 3, and none match. B is then tried at 2, so
 * the result is 2.
 */
fun findDepth(node: CategoryUiNode?, target: CategoryUiNode?, currentDepth: Int): Int {
    if (node == null) return 0
    if (node == target) return currentDepth

    // the counter keeps growing across siblings, so the result is the row position of the target
    var position = currentDepth
    node.children.forEach { child ->
        position++
        val depth = findDepth(child, target, position)
        // The first non-zero result is returned at once, so later siblings are not searched.
        if (depth != 0) return depth
    }
    return 0
}
