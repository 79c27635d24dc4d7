/*
 * Turns callback results into a CompletableDeferred, completing it with a cached shop category for
 * the id or with null.
 */
package app.categorylist

import com.valvilio.shopping.category.data.CategoryNode
import kotlinx.coroutines.CompletableDeferred

import app.network.ResultCallback

import com.valvilio.rakutenapi.model.category.ShopCategoryResult

class CategoryResultCallback(
    private val resultSink: CompletableDeferred<CategoryNode?>,
    private val categoryId: String
) : ResultCallback<ShopCategoryResult> {
    override fun onSuccess(data: ShopCategoryResult) {
        // Status 200 with a non-empty response is mapped and looked up by categoryId; anything
        // else yields null.
        if (data.status == 200 && data.response.isNotEmpty()) {
            val categories = CategoryResponseMapper.toShopCategories(data.response)
            resultSink.complete(ShopCategoryCache.loadShopCategory(categoryId, categories))
        } else {
            resultSink.complete(null)
        }
    }

    /**
     * Failures complete with null, not exceptionally, so awaiting callers never see a throw.
     */
    override fun onError(throwable: Throwable) {
        resultSink.complete(null)
    }

    override fun onHttpError(code: Int, httpErrorMessage: String) {
        resultSink.complete(null)
    }
}
