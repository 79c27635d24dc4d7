/*
 * Implements CategoryLoader by launching each request on Dispatchers.IO in the caller's scope.
 * Each launch hands a fetch lambda and the listener to ApiBase.execute, which delivers the result.
 * Shop and mall loads share one ServiceHost built from the remote-config API domain, and both send
 * the app's API key.
 */
package app.categorylist

import app.errordialog.AppConfig
import app.di.CategoryListCall
import app.di.ServiceHost
import app.di.ShopCategoryListCall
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
     * The domain is read once, when the repository is constructed, and this instance keeps using
     * it.
     */
    private val api = ServiceHost(RemoteConfigManager.getApicDomain())

    override fun loadShopCategories(
        scope: CoroutineScope,
        shopId: String,
        shopCategoryId: String?,
        includeAdult: Boolean,
        listener: ResultCallback<ShopCategoryResult>
    ) {
        scope.launch(Dispatchers.IO) {
            // A null shopCategoryId is sent as an empty string, and the value 4 is passed as a
            // fixed argument on every shop call.
            ApiBase.execute(
                scope,
                { ShopCategoryListCall(api, AppConfig.apiKey, shopId, shopCategoryId.orEmpty(), 4, includeAdult).fetch() },
                listener
            )
        }
    }

    fun loadMallCategories(
        scope: CoroutineScope,
        parentId: Int,
        includeAdult: Boolean,
        listener: ResultCallback<MallCategoryResult>
    ) {
        scope.launch(Dispatchers.IO) {
            // The adult flag is sent here as the text "true" or "false", while the shop call
            // passes the Boolean itself.
            ApiBase.execute(
                scope,
                { CategoryListCall(api, AppConfig.apiKey, parentId, includeAdult.toString()).fetch() },
                listener
            )
        }
    }
}
