package app.categorylist

import Ye.t_2

import app.network.ResultCallback

import com.valvilio.rakutenapi.model.category.ShopCategoryResult

class CategoryResultCallback(
    private val resultSink: t_2<Any?>,
    private val categoryId: String
) : ResultCallback<ShopCategoryResult> {
    override fun onSuccess(data: ShopCategoryResult) {
        // Only a 200 status with a non-empty response is cached and delivered; anything else,
        // including failures below, sends null, so the sink gets exactly one value per request.
        if (data.status == 200 && data.response.isNotEmpty()) {
            val categories = CategoryResponseMapper.mapCategories(data.response)
            resultSink.W(ShopCategoryCache.instance.loadShopCategory(categoryId, categories))
        } else {
            resultSink.W(null)
        }
    }

    override fun onError(throwable: Throwable) {
        resultSink.W(null)
    }

    override fun onHttpError(code: Int, httpErrorMessage: String) {
        resultSink.W(null)
    }
}
