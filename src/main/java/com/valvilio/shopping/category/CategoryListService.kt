/*
 * Declares the asynchronous requests for a shop's category tree and for a mall category subtree;
 * each call takes a coroutine scope and reports its result through a TaskListener instead of
 * returning it.
 */
package com.valvilio.shopping.category

import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.category.MallCategoryResult
import com.valvilio.rakutenapi.model.category.ShopCategoryResult
import kotlinx.coroutines.CoroutineScope

interface CategoryListService {
    fun getShopCategory(
        scope: CoroutineScope,
        shopId: String,
        depth: Int = 4,
        shopCategoryKey: String? = null,
        isShowHidden: Boolean = false,
        taskListener: TaskListener<in ShopCategoryResult>,
    )

    fun getCategoryList(
        scope: CoroutineScope,
        categoryId: Int,
        depth: Int,
        includeAncestor: Boolean,
        taskListener: TaskListener<in MallCategoryResult>,
    )
}
