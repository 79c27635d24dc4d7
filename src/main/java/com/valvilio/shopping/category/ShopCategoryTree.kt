package com.valvilio.shopping.category

import com.valvilio.shopping.category.data.ShopCategoryList
import com.valvilio.shopping.shop.search.model.CategoryTree
import kotlin.math.min

object ShopCategoryTree : CategoryTree<ShopCategoryList>() {
    /**
     * Sets up the tree data with the Rakuten root category as root and the given list as its children.
     *
     * @param categoryTree The original category tree.
     *
     */
    override fun setCategoryTree(categoryTree: List<ShopCategoryList>) {
        val rakutenRootCategory: RakutenCategory = RakutenCategory.getRootCategory()
        // A missing name gives an empty map rather than null, so the root always carries a name
        // map.
        val categoryName = rakutenRootCategory.name?.run { hashMapOf("value" to this) } ?: HashMap()
        val categoryRoot = ShopCategoryList(
            rakutenRootCategory.categoryId,
            null,
            rakutenRootCategory.priority!!.toInt(),
            categoryName,
            children = categoryTree,
            isHidden = false
        )
        rootCategory = categoryRoot
    }

    fun clearRootCategory() {
        rootCategory = null
    }

    /**
     * Compares the priorities along the paths of two categories.
     *
     * @param firstCategoryId A category id.
     *
     * @param secondCategoryId A category id.
     *
     * @return indicates the comparison result.
     */
    fun compareCategoryPaths(firstCategoryId: String, secondCategoryId: String): Int {
        val firstCategoryPath = searchPath(firstCategoryId, rootCategory)
        val secondCategoryPath = searchPath(secondCategoryId, rootCategory)
        val minSize = min(firstCategoryPath.size, secondCategoryPath.size)
        // Priorities are compared level by level from the root; the first level that differs
        // decides, and the higher priority returns 1.
        for (i in 0 until minSize) {
            val diff = firstCategoryPath[i].priority - secondCategoryPath[i].priority
            if (diff > 0) return 1
            else if (diff < 0) return -1
        }
        // If one path is a prefix of the other, the deeper one returns -1: paths root,A against
        // root,A,B return 1.
        if (firstCategoryPath.size > secondCategoryPath.size) return -1
        else if (firstCategoryPath.size < secondCategoryPath.size) return 1
        return 0
    }
}
