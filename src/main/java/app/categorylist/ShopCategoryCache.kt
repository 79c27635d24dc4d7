package app.categorylist

import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.data.ShopCategoryList
import com.valvilio.shopping.shop.search.model.CategoryTree

/**
 * In-memory cache of shop category trees, keyed by shop id.
 */
object ShopCategoryCache : CategoryTree<ShopCategoryList>() {
    // The oldest shop is evicted once this many are cached.
    private const val MAX_ENTRIES = 5

    /**
     * Insertion order decides eviction: keys.first() is the oldest shop. A repeated put keeps a
     * shop's original position.
     */
    internal val cache = LinkedHashMap<String, ShopCategoryList>(MAX_ENTRIES)

    override fun setCategoryTree(categoryTree: List<ShopCategoryList>) {
        // Replaces rootCategory with a synthetic "all categories" root (id "0", priority 1) that wraps the
        // given tree.
        rootCategory = ShopCategoryList(
            shopCategoryId = "0",
            shopCategoryKey = null,
            priority = 1,
            displayName = hashMapOf("value" to App.instance.getString(R.string.all_categories)),
            children = categoryTree,
            isHidden = false
        )
    }

    /**
     * The categories from the top level down to categoryId in the current tree, or empty when it
     * is not found.
     */
    fun getCategoryPath(categoryId: String): List<ShopCategoryList> = findPath(categoryId)

    fun loadShopCategory(
        shopId: String,
        categoryTree: List<ShopCategoryList>
    ): ShopCategoryList? {
        // Locks on the object so building current and updating the cache happen as one step.
        synchronized(this) {
            setCategoryTree(categoryTree)

            return rootCategory?.also { new ->
                if (!cache.containsKey(shopId)) {
                    // Evicts only when a new shop is added. Overwriting a cached shop never
                    // removes another one.
                    if (cache.size >= MAX_ENTRIES) {
                        cache.remove(cache.keys.first())
                    }
                }
                cache[shopId] = new
            }
        }
    }
}
