/*
 * Turns category API models into app category models and prunes or searches the resulting shop
 * category trees. Both mappers copy fields node by node, recurse into children and build fresh
 * ArrayLists. filterCategories returns copies with hidden branches removed, while findCategory
 * returns a node from the list it is given. No state is kept between calls.
 */
package app.categorylist

import com.valvilio.rakutenapi.model.category.MallCategoryApiC
import com.valvilio.rakutenapi.model.category.ShopCategoryApiC
import com.valvilio.shopping.category.data.MallCategory
import com.valvilio.shopping.category.data.ShopCategoryList

internal object CategoryResponseMapper {

    fun toMallCategories(target: List<MallCategoryApiC>): ArrayList<MallCategory> {
        val result = ArrayList<MallCategory>()
        target.forEach { apiCategory ->
            val category = MallCategory()
            category.rakutenCategoryId = apiCategory.rakutenCategoryId
            category.name = apiCategory.name
            category.priority = apiCategory.priority
            // The recursion rebuilds the whole subtree, so the depth of the response sets the
            // recursion depth.
            category.children = toMallCategories(apiCategory.children)
            category.restrictedCountries = apiCategory.restrictedCountries
            result.add(category)
        }
        return result
    }

    fun toShopCategories(target: List<ShopCategoryApiC>): ArrayList<ShopCategoryList> {
        val result = ArrayList<ShopCategoryList>()
        target.forEach { apiCategory ->
            val category = ShopCategoryList()
            category.shopCategoryId = apiCategory.shopCategoryId
            category.shopCategoryKey = apiCategory.shopCategoryKey
            category.priority = apiCategory.priority
            val displayName = apiCategory.displayName?.value
            if (displayName != null) {
                // The name is wrapped in a one-entry map under the key "value"; when the API sends
                // no value the field keeps the default from ShopCategoryList().
                category.displayName = hashMapOf("value" to displayName)
            }
            category.isHidden = apiCategory.isHidden
            // Null API children leave category.children as ShopCategoryList() set it, rather than
            // becoming an empty list.
            if (apiCategory.children != null) {
                category.children = toShopCategories(apiCategory.children)
            }
            result.add(category)
        }
        return result
    }

    /**
     * A category that is not hidden is always kept. A hidden one survives only if its key equals
     * shopCategoryKey or at least one descendant survived. Example: hidden A with a hidden child
     * keyed "b", filtered with "b", keeps the child because it matches and keeps A because its
     * children are not empty. A null shopCategoryKey matches categories whose key is null.
     */
    fun filterCategories(shopCategoryKey: String?, categories: List<ShopCategoryList>): ArrayList<ShopCategoryList> {
        val result = ArrayList<ShopCategoryList>()
        categories.forEach { category ->
            val isFocused = (category.shopCategoryKey == shopCategoryKey)
            var filteredChildren: MutableList<ShopCategoryList>? = null

            category.children?.let { children ->
                filteredChildren = filterCategories(shopCategoryKey, children).toMutableList()
            }
            // This is false when the category had no children at all, or when every child was
            // filtered out.
            val isDeprioritized = filteredChildren?.isNotEmpty() == true

            val filteredCategory =
                if (category.isHidden && !isFocused && !isDeprioritized) null
                else category.copy(children = filteredChildren)

            if (filteredCategory != null) {
                result.add(filteredCategory)
            }
        }
        return result
    }

    /**
     * Searches depth-first, checking a node before its descendants, and returns the first match. A
     * hidden match rejected because hiddenAllowed is false is skipped, but its children are still
     * searched.
     */
    fun findCategory(
        list: List<ShopCategoryList>,
        shopCategoryKey: String,
        hiddenAllowed: Boolean,
        getKey: (ShopCategoryList) -> String?
    ): ShopCategoryList? {
        list.forEach { category ->
            if (getKey.invoke(category) == shopCategoryKey) {
                if (hiddenAllowed || !category.isHidden) {
                    return category
                }
            }
            if (category.children != null) {
                val found = findCategory(category.children!!, shopCategoryKey, hiddenAllowed, getKey)
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }
}
