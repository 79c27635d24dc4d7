/*
 * Represents one category row in the UI and links it into a tree through mutable parent and
 * children fields. AncestorCheck follows the parent links upward to test ancestry. Equality,
 * hashing and toString use only the five constructor values.
 */
package category.tree

import com.valvilio.shopping.common.ui.model.BasicListItemData
import com.valvilio.shopping.category.data.CategoryNode

/**
 * UI 层分类节点模型。
 *
 * 作用：承载分类标题/数据/深度/商品数/是否末项等状态，并提供祖先路径比较能力。
 */
class CategoryUiNode(
    val title: String,
    val data: CategoryNode?,
    val depth: Int,
    val productCount: Int?,
    val isLast: Boolean,
) : BasicListItemData(title, productCount) {

    /**
     * Because parent and children are left out of equals, hashCode and toString, linking nodes
     * never changes their equality, and printing a node does not walk the tree.
     */
    var parent: CategoryUiNode? = null
    var children: List<CategoryUiNode> = emptyList()

    object AncestorCheck {
        /**
         * 判断 [parent] 是否为 [node] 自身或其祖先节点。
         *
         * 使用示例：
         * ```
         * // 判断 A 是否为 nodeB 自身或其祖先
         * val isAncestor = AncestorCheck.isAncestor(A, nodeB)
         * ```
         *
         * @param parent 可能的祖先节点
         * @param node 起始节点（允许为 null）
         * @return true 表示 [parent] 是 [node] 自身或其祖先节点；false 表示不是
         */
        fun isAncestor(parent: CategoryUiNode, node: CategoryUiNode?): Boolean {
            // Each call climbs one parent. For C with parent B and B with parent A, isAncestor(A,
            // C) checks C, then B, then A, and returns true. Running past the root reaches null
            // and returns false. A cycle of parent links would recurse without end.
            if (node == null) return false
            // The test uses equals, so a different node with the same five values also counts as a
            // match.
            if (parent == node) return true
            return isAncestor(parent, node.parent)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryUiNode) return false
        if (title != other.title) return false
        if (data != other.data) return false
        if (depth != other.depth) return false
        if (productCount != other.productCount) return false
        if (isLast != other.isLast) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + depth
        result = 31 * result + (productCount?.hashCode() ?: 0)
        result = 31 * result + isLast.hashCode()
        return result
    }

    override fun toString(): String =
        "CategoryUiNode(title=$title, data=$data, depth=$depth, productCount=$productCount, isLast=$isLast)"
}
