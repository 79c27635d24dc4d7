package jp.co.valvilio.api.globalmall.model.category

/**
 * Sealed base for category tree nodes, giving each node an id and optional children.
 */
sealed class CategoryNode {
    abstract val id: String
    abstract fun hasChildren(): Boolean
    abstract fun children(): List<CategoryNode>?
}
