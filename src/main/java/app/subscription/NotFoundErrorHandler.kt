package app.subscription

import com.valvilio.rakutenapi.model.bookmark.GetShopBookmarkResponse
import retrofit2.HttpException
import app.network.ApiResult
import app.network.ApiSuccess
import app.network.ErrorHandler

/**
 * Returns a success result when receiving a 404 response.
 */
class NotFoundErrorHandler : ErrorHandler() {
    /**
     * The cast is unchecked, so this is valid only when T is GetShopBookmarkResponse, as in
     * GetShopBookmarkAction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> handleHttpException(exception: HttpException): ApiResult<T> = when (exception.code()) {
        404 -> ApiSuccess(
            GetShopBookmarkResponse(
                code = 404,
                message = emptyList(),
                bookmark = null,
            ) as T,
        )

        else -> handleNext(exception)
    }
}
