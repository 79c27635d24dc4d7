package category.tree

/**
 * 分类节点基类。
 *
 * 作用：定义分类树节点的通用结构与能力。
 */
sealed class CategoryNode : Cloneable {
    /**
     * 节点唯一标识。
     */
    abstract val id: String

    /**
     * 是否包含子节点。
     */
    abstract fun hasChildren(): Boolean

    /**
     * 获取子节点列表。
     *
     * 作用：返回当前节点的直接子节点。
     */
    abstract fun children(): List<CategoryNode>

    /**
     * 复制当前节点（浅拷贝）。
     */
    public override fun clone(): CategoryNode = super.clone() as CategoryNode
}
