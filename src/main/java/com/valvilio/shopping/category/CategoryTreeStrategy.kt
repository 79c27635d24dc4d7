/*
 * Turns a CategoryNode tree into a CategoryUiNode tree whose shape is set by a pluggable strategy.
 * CategoryTreeBuilder.buildNode walks the source tree depth first. It asks the strategy for the
 * depth cap, hidden nodes, display level, names and selected id, links each built node to its
 * parent and keeps the built children in order. When the node with the selected id is built, it is
 * passed to the caller's CategoryClickHandler, and containsCategoryId searches a subtree so that
 * expandable branches off the selected path can be pruned.
 */
package com.valvilio.shopping.category

import android.content.Context
import app.categorylist.CategoryClickHandler
import com.valvilio.shopping.category.data.CategoryNode
import category.tree.CategoryUiNode

interface CategoryTreeStrategy {

    fun getRootCategory(): CategoryNode?

    fun onNodeBuilt(root: CategoryUiNode)

    fun getHeaderTitle(context: Context): String

    fun getTitle(context: Context): String

    fun getNodeName(node: CategoryNode): String?

    fun getMaxDepth(): Int?

    fun getSelectedId(): String?

    fun getDisplayLevel(node: CategoryNode, depth: Int): Int?

    fun isExpandable(): Boolean

    fun isNodeHidden(node: CategoryNode): Boolean

    fun createRootNode(): CategoryUiNode?

    object CategoryTreeBuilder {

        fun buildNode(
            strategy: CategoryTreeStrategy,
            parent: CategoryUiNode?,
            node: CategoryNode?,
            depth: Int,
            isLast: Boolean,
            onSelectedNodeFound: CategoryClickHandler
        ): CategoryUiNode? {
            // A null cap never equals depth, so the tree has no depth limit. With a cap of 2 the
            // root (depth 0) and its children (depth 1) are built, and grandchildren return null.
            // Returning null drops the node and its whole subtree from the parent's list.
            if (node == null || depth == strategy.getMaxDepth() || strategy.isNodeHidden(node)) {
                return null
            }

            val displayLevel = strategy.getDisplayLevel(node, depth)
            // Only non-root nodes qualify, and only when the strategy is expandable and the
            // display level is null or 0. The root is never pruned by this check.
            val hasLoadingChild = depth > 0 && strategy.isExpandable() && (displayLevel == null || displayLevel == 0)

            // Nodes without a display level are kept only on the path to the selected category
            if (hasLoadingChild && !containsCategoryId(strategy.getSelectedId(), node)) {
                return null
            }

            val currentNode = CategoryUiNode(
                title = strategy.getNodeName(node).orEmpty(),
                data = node,
                depth = depth,
                productCount = displayLevel,
                isLast = isLast
            ).apply {
                this.parent = parent
            }

            val selectedId = strategy.getSelectedId()
            // The callback runs for each built node whose id equals the selected id, before that
            // node's children are built.
            if (selectedId != null && node.id == selectedId) {
                onSelectedNodeFound(currentNode)
            }

            currentNode.children = node.children()
                .mapIndexedNotNull { index, childNode ->
                    buildNode(
                        strategy = strategy,
                        parent = currentNode,
                        node = childNode,
                        depth = depth + 1,
                        isLast = index == node.children().lastIndex,
                        onSelectedNodeFound = onSelectedNodeFound
                    )
                }
                .toList()

            return currentNode
        }

        // With a null id nothing matches, so when nothing is selected, every node caught by the
        // check above is pruned.
        private fun containsCategoryId(categoryId: String?, node: CategoryNode): Boolean {
            if (categoryId == null) return false
            if (node.id == categoryId) return true
            return node.children().any { containsCategoryId(categoryId, it) }
        }
    }
}
