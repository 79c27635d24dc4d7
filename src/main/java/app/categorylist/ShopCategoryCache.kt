package app.categorylist

import categorystore.CategoryStore
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.data.ShopCategoryList

/**
 * In-memory cache of shop category trees, keyed by shop id.
 */
object ShopCategoryCache : CategoryStore<ShopCategoryList>() {
    // The oldest shop is evicted once this many are cached.
    private const val MAX_ENTRIES = 5

    /**
     * Insertion order decides eviction: keys.first() is the oldest shop. A repeated put keeps a
     * shop's original position.
     */
    private val cache = LinkedHashMap<String, ShopCategoryList>(MAX_ENTRIES)

    fun buildAllCategory(categoryTree: List<ShopCategoryList>) {
        // Replaces current with a synthetic "all categories" root (id "0", depth 1) that wraps the
        // given tree.
        current = ShopCategoryList(
            id = "0",
            shopId = null,
            depth = 1,
            name = hashMapOf("value" to App.instance.getString(R.string.all_categories)),
            children = categoryTree,
            disabled = false
        )
    }

    fun loadShopCategory(
        shopId: String,
        categoryTree: List<ShopCategoryList>
    ): ShopCategoryList? {
        // Locks on the object so building current and updating the cache happen as one step.
        synchronized(this) {
            buildAllCategory(categoryTree)

            return current?.also { new ->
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
