/*
 * Converts API category models into the app's mall and shop category models, and searches and
 * trims shop category trees. The converters and pruneCategories recurse through children and
 * return new lists. findCategoryByKey searches depth first and returns the first matching node.
 * getRakutenCategory turns that node into a RakutenCategory, falling back to the root category
 * when nothing matches.
 */
package com.valvilio.shopping.category

import com.valvilio.rakutenapi.model.category.MallCategoryApiC
import com.valvilio.rakutenapi.model.category.ShopCategoryApiC
import com.valvilio.shopping.category.data.MallCategory
import com.valvilio.shopping.category.data.ShopCategoryList

class CategoryUtil {
    companion object {
        /**
         * Builds a new MallCategory per entry, keeping list order and converting children
         * recursively.
         */
        fun toMallCategories(
            target: List<MallCategoryApiC>,
        ): List<MallCategory> {
            val categories = mutableListOf<MallCategory>()

            for (apiC in target) {
                val category = MallCategory()

                category.rakutenCategoryId = apiC.rakutenCategoryId
                // A null name leaves the MallCategory's default name in place.
                apiC.name?.let {
                    category.name = it
                }
                category.priority = apiC.priority
                category.children = toMallCategories(apiC.children)
                category.restrictedCountries = apiC.restrictedCountries

                categories.add(category)
            }
            return categories
        }

        fun toShopCategories(
            target: List<ShopCategoryApiC>,
        ): List<ShopCategoryList> {
            val categories = mutableListOf<ShopCategoryList>()

            for (apiC in target) {
                val category = ShopCategoryList()
                category.shopCategoryId = apiC.shopCategoryId
                category.shopCategoryKey = apiC.shopCategoryKey
                category.priority = apiC.priority
                // The display name is stored in a map under the key "value", the key
                // getRakutenCategory reads back.
                apiC.displayName?.value?.let {
                    category.displayName = hashMapOf("value" to it)
                }
                category.isHidden = apiC.isHidden
                // Null children stay unset rather than becoming an empty list.
                apiC.children?.let {
                    category.children = toShopCategories(it)
                }
                categories.add(category)
            }
            return categories
        }

        /**
         * Prunes hidden nodes from [nodes] recursively.
         * A node is kept if it is not hidden, still has children, or matches [shopCategoryKey].
         */
        fun pruneCategories(
            nodes: List<ShopCategoryList>,
            shopCategoryKey: String?,
        ): List<ShopCategoryList> {
            val prunedList = mutableListOf<ShopCategoryList>()

            for (node in nodes) {
                // Children are pruned first, so a hidden parent survives when any descendant
                // survives. For example, a hidden node whose only child is visible is kept, but
                // one whose children are all hidden and unselected is dropped.
                val prunedChildren = node.children?.let { children ->
                    pruneCategories(children, shopCategoryKey).toMutableList()
                }

                // Create a copy of the node with pruned children
                val updatedNode = node.copy(
                    children = prunedChildren
                )

                // Determine if the node should be kept
                val hasChildren = !prunedChildren.isNullOrEmpty()
                val hasExhibits = updatedNode.isHidden.not()
                // A null key matches nodes whose shopCategoryKey is also null.
                val isSelected = updatedNode.shopCategoryKey == shopCategoryKey

                // Keep the node if it has unpruned children, is not hidden or is the selected shopCategoryKey
                if (hasChildren || hasExhibits || isSelected) {
                    prunedList.add(updatedNode)
                }
            }

            return prunedList
        }

        fun findCategoryByKey(categories: List<ShopCategoryList>, key: String?, shouldCheckHiddenCategory: Boolean = false): ShopCategoryList? {

            // Pre-order search: a parent is checked before its children, and the first match in
            // list order wins.
            for (category in categories) {
                if (category.shopCategoryKey == key && (shouldCheckHiddenCategory.not() || category.isHidden.not())) {
                    return category
                }

                category.children?.let {
                    // The recursive call uses the default flag, so the hidden check applies only
                    // to entries in the top-level list.
                    val found = findCategoryByKey(it, key)
                    if (found != null) return found
                }
            }
            return null
        }

        /**
         * Passing true means a match at this level must not have isHidden set.
         */
        fun findVisibleCategoryByKey(categories: List<ShopCategoryList>, key: String?): ShopCategoryList? {
            return findCategoryByKey(categories, key, true)
        }

        fun getRakutenCategory(
            shopCategories: List<ShopCategoryList>,
            shopCategoryKey: String,
        ): RakutenCategory {
            // An empty key, or a key with no match, returns the root category.
            if (shopCategoryKey.isNotEmpty()) {
                findCategoryByKey(shopCategories, shopCategoryKey)?.let { category ->
                    return RakutenCategory(category.shopCategoryId,
                        category.displayName?.getValue("value"))
                }
            }
            // Fall back to the root category
            return RakutenCategory.getRootCategory()
        }
    }
}
