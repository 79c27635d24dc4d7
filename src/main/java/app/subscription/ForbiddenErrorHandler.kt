/*
 * Turns an HTTP 403 into a successful ApiResult holding a BaseBookmarkResponse with code "403";
 * other codes go to the next handler.
 */
package app.subscription

import com.valvilio.rakutenapi.model.bookmark.BaseBookmarkResponse
import retrofit2.HttpException
import app.network.ApiResult
import app.network.ApiSuccess
import app.network.ErrorHandler

/**
 * Returns a success result when receiving a 403 response.
 */
class ForbiddenErrorHandler : ErrorHandler() {
    /**
     * Unchecked cast: T must be BaseBookmarkResponse, as AddBookmarkAction requests.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> handleHttpException(exception: HttpException): ApiResult<T> = when (exception.code()) {
        403 -> {
            ApiSuccess(
                BaseBookmarkResponse(
                    code = "403",
                    message = emptyList(),
                ) as T,
            )
        }

        else -> {
            handleNext(exception)
        }
    }
}
