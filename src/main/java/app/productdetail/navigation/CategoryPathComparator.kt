package app.productdetail.navigation

import app.categorylist.ShopCategoryCache
import com.valvilio.shopping.category.data.ShopCategoryList

/**
 * Orders categories by walking both paths from the root and comparing the priority at each
 * level.
 */
class CategoryPathComparator : (ShopCategoryList, ShopCategoryList) -> Int {
    override fun invoke(first: ShopCategoryList, second: ShopCategoryList): Int {
        val categoryPath1: List<ShopCategoryList> = ShopCategoryCache.getCategoryPath(first.id)
        val categoryPath2: List<ShopCategoryList> = ShopCategoryCache.getCategoryPath(second.id)
        // Only the shared depth is compared, so indexing never leaves either path.
        val index = Math.min(categoryPath1.size, categoryPath2.size)
        for (i in 0 until index) {
            // Subtraction could overflow for extreme values, but only the sign is used.
            val result = categoryPath1[i].priority - categoryPath2[i].priority
            if (result > 0) {
                return 1
            } else if (result < 0) {
                return -1
            }
        }
        // On a shared prefix the deeper path sorts first
        return if (categoryPath1.size > categoryPath2.size) {
            -1
        } else if (categoryPath1.size < categoryPath2.size) {
            // Equal prefixes of different length put the longer, deeper path first.
            1
        } else {
            0
        }
    }
}
