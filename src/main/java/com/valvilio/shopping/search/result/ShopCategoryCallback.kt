/*
 * Turns a shop-category ResultCallback into a coroutine result: each callback method resumes the
 * given continuation once, with ApiSuccess holding the converted categories or ApiError wrapping
 * the failure.
 */
package com.valvilio.shopping.search.result

import app.network.ResultCallback
import com.valvilio.rakutenapi.model.category.ShopCategoryResult
import com.valvilio.shopping.category.CategoryUtil
import com.valvilio.shopping.category.data.ShopCategoryList
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess

/**
 * Callback to handle shop categories
 *
 * @param continuation suspended continuation to call
 *
 */
class ShopCategoryCallback(
    val continuation: Continuation<ApiResult<List<ShopCategoryList>>>
) : ResultCallback<ShopCategoryResult> {

    override fun onError(throwable: Throwable) {
        // Wraps the throwable so ApiError gets an Exception, with the original kept as its cause.
        continuation.resume(ApiError(Exception(throwable)))
    }

    override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
        // The status code is dropped; only the message reaches the caller.
        continuation.resume(ApiError(Exception(httpErrorMessage)))
    }

    override fun onSuccess(data: ShopCategoryResult) {
        // Success needs both a 200 status and a non-empty response; an empty list with status 200
        // still ends in ApiError.
        if (data.status == 200 && data.response.isNotEmpty()) {
            val prettyCategories = CategoryUtil.toShopCategories(data.response)
            continuation.resume(
                ApiSuccess(prettyCategories)
            )
        } else {
            continuation.resume(ApiError(Exception("no valid result for shop category")))
        }
    }
}
