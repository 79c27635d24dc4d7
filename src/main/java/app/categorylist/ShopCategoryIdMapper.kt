/*
 * Function object mapping a shop category list to its shopCategoryId, which may be null.
 */
package app.categorylist

import com.valvilio.shopping.category.data.ShopCategoryList

class ShopCategoryIdMapper : (ShopCategoryList) -> String? {
    override fun invoke(list: ShopCategoryList): String? = list.shopCategoryId
}
