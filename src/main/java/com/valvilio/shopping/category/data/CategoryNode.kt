/*
 * Sealed base for category tree nodes, with an id, child access and a shallow clone.
 */
package com.valvilio.shopping.category.data

sealed class CategoryNode : Cloneable {

    public override fun clone(): CategoryNode {
        return super.clone() as CategoryNode
    }

    abstract fun hasChildren(): Boolean

    abstract fun children(): List<CategoryNode>

    abstract val id: String
}
