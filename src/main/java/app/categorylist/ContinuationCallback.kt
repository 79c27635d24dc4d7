/*
 * Adapts a ResultCallback for the mall category tree to a suspended coroutine. Each callback
 * resumes the continuation with ApiSuccess or ApiError. A continuation may be resumed only once,
 * so only one callback may fire per request.
 */
package app.categorylist

import android.util.Log
import app.network.ResultCallback
import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess
import com.valvilio.rakutenapi.model.category.MallCategoryResult
import com.valvilio.shopping.category.MallCategoryRepository
import com.valvilio.shopping.category.data.MallCategory
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ContinuationCallback(val continuation: Continuation<ApiResult<List<MallCategory>>>) : ResultCallback<MallCategoryResult> {

    override fun onHttpError(errorCode: Int, httpErrorMessage: String) {
        Log.d(ContinuationCallback::class.java.simpleName, "getCategoryTree: failed to fetch tree, code = $errorCode, message = $httpErrorMessage")
        continuation.resume(ApiError(Exception(httpErrorMessage)))
    }

    override fun onError(throwable: Throwable) {
        Log.e(ContinuationCallback::class.java.simpleName, "getCategoryTree: failed to fetch tree", throwable)
        continuation.resume(ApiError(Exception(throwable)))
    }

    override fun onSuccess(data: MallCategoryResult) {
        // A 200 status with an empty response counts as a failure, just like any other status.
        if (data.status == 200 && data.response.isNotEmpty()) {
            val rootCategories = CategoryResponseMapper.toMallCategories(data.response).toMutableList()
            // The repository is filled before resuming, so code that runs after the suspension
            // already sees the tree.
            MallCategoryRepository.initCategoryTree(rootCategories)
            Log.d(ContinuationCallback::class.java.simpleName, "getCategoryTree: fetching tree success")
            continuation.resume(ApiSuccess(rootCategories))
        } else {
            continuation.resume(ApiError(Exception("Category list unavailable, status ${data.status}")))
        }
    }
}
