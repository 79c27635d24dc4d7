/*
 * Keeps a category tree's root and finds a category by depth-first search; subclasses fill the
 * tree through setCategoryTree.
 */
package com.valvilio.shopping.shop.search.model

import com.valvilio.shopping.category.data.CategoryNode

/**
 * A class to simplify the management of a category tree model.
 *
 * @property rootCategory The root category of the whole category tree.
 *
 */
abstract class CategoryTree<T : CategoryNode> {
    var rootCategory: T? = null

    /**
     * Yields an empty list when the root is missing or childless, or for the root id.
     */
    fun findPath(categoryId: String): List<T> =
        if (hasRootChildren() && categoryId != ROOT_CATEGORY_ID) searchPath(categoryId, rootCategory) else ArrayList()

    /**
     * The path starts below the root: for root → A → B, searching B recurses into A, gets [B] and
     * prepends A, giving [A, B].
     */
    fun searchPath(searchCategoryId: String, currentStep: T?): MutableList<T> {
        val path = ArrayList<T>()
        currentStep?.children()?.takeIf { it.isNotEmpty() }?.forEach { node ->
            @Suppress("UNCHECKED_CAST")
            val child = node as T
            // A child with an empty id is skipped together with its whole subtree.
            if (child.id.isEmpty()) return@forEach
            if (child.id == searchCategoryId) {
                path.add(child)
                return path
            }
            val childPath = searchPath(searchCategoryId, child)
            if (childPath.isNotEmpty()) {
                childPath.add(0, child)
                return childPath
            }
        }
        return path
    }

    fun hasRootChildren() = rootCategory?.hasChildren() == true

    val root: CategoryNode?
        get() = rootCategory?.clone()

    companion object {
        const val ROOT_CATEGORY_ID = "0"
    }

    abstract fun setCategoryTree(categoryTree: List<T>)
}
