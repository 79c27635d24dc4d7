/*
 * Key function that returns shopCategoryKey, the shape that findCategory's getKey expects.
 */
package app.categorylist

import com.valvilio.shopping.category.data.ShopCategoryList

internal class ShopCategoryKeyExtractor : (ShopCategoryList) -> String? {
    override fun invoke(category: ShopCategoryList): String? {
        return category.shopCategoryKey
    }
}
