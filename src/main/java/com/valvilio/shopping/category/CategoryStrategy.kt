/*
 * Defines how a category tree is shown and selected, and builds the UI tree from it.
 * Implementations supply the root, the selected ID, an optional depth limit, labels, counts and
 * exclusion rules. buildUiTree walks the CategoryNode tree depth first, asks the strategy about
 * each node and produces a CategoryUiNode tree with parent links. It reports the node whose ID
 * equals selectedId through a callback.
 */
package com.valvilio.shopping.category

import android.content.Context
import com.valvilio.shopping.category.data.CategoryNode
import com.valvilio.shopping.category.data.CategoryUiNode

interface CategoryStrategy {
    val categoryTreeRoot: CategoryNode
    val selectedId: String?
    val maxLevelLimit: Int?

    fun isPruningEnabled(): Boolean
    fun getPlaceholderText(context: Context): String
    fun getTitle(context: Context): String

    fun getNodeLabel(node: CategoryNode): String

    fun getItemCount(node: CategoryNode, depth: Int): Int?
    fun isExcluded(node: CategoryNode): Boolean

    val selectedCategory: CategoryUiNode
    fun onNodeSelected(node: CategoryUiNode)

    companion object {

        // Depth-first search that returns true if the node or any descendant has the selected ID;
        // a null ID never matches.
        fun containsSelected(node: CategoryNode, selectedId: String?): Boolean {
            if (selectedId == null) {
                return false
            }
            if (node.id == selectedId) {
                return true
            }
            node.children().forEach { child ->
                if (containsSelected(child, selectedId)) {
                    return true
                }
            }
            return false
        }

        // Returns null for a dropped node, which also drops its whole subtree; a node's children
        // list is set only after all of them are built.
        fun buildUiTree(
            strategy: CategoryStrategy,
            parent: CategoryUiNode? = null,
            node: CategoryNode?,
            depth: Int = 0,
            isLast: Boolean = false,
            onSelectedNodeFound: (CategoryUiNode) -> Unit,
        ): CategoryUiNode? {
            if (node == null) return null

            // Reach max level, no need to build any more nodes
            val maxLevelLimit = strategy.maxLevelLimit
            // Depth counts from 0 at the root, so a limit of 2 builds depths 0 and 1 only.
            if (maxLevelLimit != null && depth == maxLevelLimit) {
                return null
            }

            // Excluded node
            if (strategy.isExcluded(node)) return null

            val itemCount = strategy.getItemCount(node, depth)
            // The root at depth 0 is never pruned, and a null count is treated like zero.
            if (depth > 0 && strategy.isPruningEnabled() && (itemCount == null || itemCount == 0)) {
                // Prune nodes with zero count if pruning is enabled,
                // unless the node or one of its descendants is selected
                if (containsSelected(node, strategy.selectedId).not()) {
                    return null
                }
            }

            val uiNode = CategoryUiNode(
                strategy.getNodeLabel(node),
                node,
                parent, depth = depth, itemCount = itemCount, isLast = isLast
            )

            val selectedId = strategy.selectedId
            if (selectedId != null && node.id == selectedId) {
                onSelectedNodeFound(uiNode)
            }

            val children = mutableListOf<CategoryUiNode>()
            // isLast is true only for the child at the last index of the source child list.
            node.children().withIndex().forEach { (index, child) ->
                buildUiTree(
                    strategy, uiNode, child, depth + 1,
                    index == node.children().size - 1, onSelectedNodeFound
                )?.let {
                    children.add(it)
                }
            }

            uiNode.childNodes = children.toList()
            return uiNode
        }
    }
}
