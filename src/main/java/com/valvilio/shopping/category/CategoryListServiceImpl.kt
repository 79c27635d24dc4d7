/*
 * Carries out the category list requests by starting a coroutine on the IO dispatcher in the
 * caller's scope and passing the request, with the anonymous API key, to a CategoryApi. Neither
 * method returns data; results reach the caller only through the given TaskListener.
 */
package com.valvilio.shopping.category

import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.io.category.CategoryApi
import com.valvilio.rakutenapi.io.category.CategoryApiFactory
import com.valvilio.rakutenapi.model.category.MallCategoryResult
import com.valvilio.rakutenapi.model.category.ShopCategoryResult
import com.valvilio.shopping.common.network.ApiConfig
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryListServiceImpl : CategoryListService {
    /**
     * Created once per service instance, using the domain read from RemoteConfigManager at
     * construction.
     */
    private val categoryApi: CategoryApi =
        CategoryApiFactory.create(RemoteConfigManager.getApicDomain(), "twapp-android")

    override fun getShopCategory(
        scope: CoroutineScope,
        shopId: String,
        depth: Int,
        shopCategoryKey: String?,
        isShowHidden: Boolean,
        taskListener: TaskListener<in ShopCategoryResult>,
    ) {
        scope.launch(Dispatchers.IO) {
            // Clearing runs inside the coroutine, right before the request is sent, so
            // ShopCategoryTree is reset on every shop category call.
            ShopCategoryTree.clearRootCategory()

            categoryApi.getShopCategoryList(
                scope,
                ApiConfig.getAnonymousApiKey(),
                shopId = shopId,
                shopCategoryKey = shopCategoryKey,
                depth = depth,
                isShowHidden = isShowHidden,
                taskListener = taskListener,
            )
        }
    }

    override fun getCategoryList(
        scope: CoroutineScope,
        categoryId: Int,
        depth: Int,
        includeAncestor: Boolean,
        taskListener: TaskListener<in MallCategoryResult>,
    ) {
        scope.launch(Dispatchers.IO) {
            // includeAncestor is sent in its string form, "true" or "false".
            categoryApi.getMallCategoryList(
                scope,
                ApiConfig.getAnonymousApiKey(),
                categoryId,
                depth,
                includeAncestor = includeAncestor.toString(),
                taskListener = taskListener,
            )
        }
    }
}
