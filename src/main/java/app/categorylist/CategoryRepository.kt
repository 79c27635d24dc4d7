package app.categorylist

import app.errordialog.AppConfig
import categoryapi.MallCategoryRequest
import app.di.ServiceHost
import categoryapi.ShopCategoryRequest
import com.valvilio.rakutenapi.model.category.MallCategoryResult
import com.valvilio.rakutenapi.model.category.ShopCategoryResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ApiBase
import app.network.ResultCallback
import app.remoteconfig.RemoteConfigManager

/**
 * Fetches shop and mall categories from the category API.
 * Delegates IO to ApiBase.
 */
class CategoryRepository : CategoryLoader {
    /**
     * The domain is read from remote config once, when the repository is built.
     */
    private val api = ServiceHost(RemoteConfigManager.instance.getApicDomain())

    override fun loadShopCategories(
        scope: CoroutineScope,
        shopId: String,
        shopCategoryId: String?,
        includeAdult: Boolean,
        listener: ResultCallback<ShopCategoryResult>
    ) {
        // Runs the request off the main thread. Callbacks get the caller's scope, so they follow
        // its lifecycle.
        scope.launch(Dispatchers.IO) {
            ApiBase.execute(
                scope,
                ShopCategoryRequest(api, AppConfig.key, shopId, shopCategoryId, 4, includeAdult),
                listener
            )
        }
    }

    /**
     * Not part of CategoryLoader, so callers need the concrete type.
     */
    fun loadMallCategories(
        scope: CoroutineScope,
        parentId: Int,
        includeAdult: Boolean,
        listener: ResultCallback<MallCategoryResult>
    ) {
        scope.launch(Dispatchers.IO) {
            ApiBase.execute(
                scope,
                MallCategoryRequest(api, AppConfig.key, parentId, includeAdult.toString()),
                listener
            )
        }
    }
}
