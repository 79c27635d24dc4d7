/*
 * Supplies a click handler for category nodes that ignores every click.
 */
package app.loading

import category.tree.CategoryUiNode

class NodeClickNoOp: (CategoryUiNode) -> Unit {
    override fun invoke(node: CategoryUiNode) {}
}
