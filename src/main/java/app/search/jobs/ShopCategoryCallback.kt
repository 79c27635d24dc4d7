/*
 * Adapts a shop category callback to a coroutine by resuming the given continuation exactly once
 * per callback. Valid data becomes an ApiSuccess of mapped categories. A bad status, an empty
 * response, an exception or an HTTP error each becomes an ApiError.
 */
package app.search.jobs

import android.util.Log
import app.result.ApiError
import app.result.ApiSuccess
import app.network.ResultCallback
import com.valvilio.rakutenapi.model.category.ShopCategoryResult
import kotlin.coroutines.SafeContinuation
import kotlin.coroutines.resume
import app.categorylist.CategoryResponseMapper

class ShopCategoryCallback(
        private val continuation: SafeContinuation<Any?>
) : ResultCallback<ShopCategoryResult> {

    override fun onSuccess(data: ShopCategoryResult) {
        val result = data
        result.status.let {
            // Status 200 with a non-empty response counts as success. For example, status 200 with
            // an empty response falls through to the error.
            if (it == 200 && result.response.isNotEmpty()) {
                val resultList = CategoryResponseMapper.map(result.response)
                // The return stops the fallback resume below; a second resume on a
                // SafeContinuation throws.
                return continuation.resume(ApiSuccess(resultList))
            }
        }
        continuation.resume(ApiError(Exception("no valid result for shop category")))
    }

    override fun onError(throwable: Throwable) {
        val simpleName: String = ShopCategoryCallback::class.java.simpleName
        // Exceptions are logged at error level with the throwable, while HTTP errors below are
        // logged only at debug level.
        Log.e(simpleName, "fetchShopCategory: failed to fetch tree", throwable)
        continuation.resume(ApiError(Exception(throwable)))
    }

    override fun onHttpError(
            code: Int,
            httpErrorMessage: String
    ) {
        val simpleName: String = ShopCategoryCallback::class.java.simpleName
        Log.d(simpleName, "fetchShopCategory: failed to fetch tree, code = $code, message = $httpErrorMessage")
        // Only the HTTP message is kept in the error; the code appears only in the log.
        continuation.resume(ApiError(Exception(httpErrorMessage)))
    }
}
