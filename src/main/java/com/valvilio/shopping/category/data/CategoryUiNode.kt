/*
 * Node of the category list UI, linked both up to its parent and down to its child nodes, with its
 * depth, an optional product count and a last-sibling flag. The title and count are also passed to
 * BasicListItemData.
 */
package com.valvilio.shopping.category.data

import com.valvilio.shopping.common.ui.model.BasicListItemData

data class CategoryUiNode(
    val title: String,
    val data: CategoryNode?,
    val parent: CategoryUiNode?,
    var childNodes: List<CategoryUiNode> = listOf(),
    val depth: Int = 0,
    val productCount: Int? = null,
    private val isLast: Boolean = false
): BasicListItemData(title, productCount) {

    companion object {
        // Walks up from curr through its parents, looking for the given parent node.
        fun isAncestor(parent: CategoryUiNode, curr: CategoryUiNode?): Boolean {
            // The node passed as curr counts as its own ancestor, and the search returns false
            // once it steps past the root's null parent.
            return when {
                curr == null -> {
                    false
                }
                // Data class equality compares every property, so a separate node with identical
                // values also counts as a match.
                parent == curr -> {
                    true
                }
                else -> {
                    isAncestor(parent, curr.parent)
                }
            }
        }
    }

    fun isLastNode(): Boolean {
        return isLast
    }
}
