/*
 * Turns an HTTP 404 into a Success holding a GetShopBookmarkResponse with status 404 and no shop
 * bookmark, so a missing bookmark comes back as an empty answer; other codes are passed to
 * handleException.
 */
package app.subscription

import com.valvilio.rakutenapi.model.bookmark.GetShopBookmarkResponse
import retrofit2.HttpException
import com.valvilio.shopping.common.async.BaseHttpExceptionResultHandlerImpl
import com.valvilio.shopping.common.async.Result
import com.valvilio.shopping.common.async.Success

/**
 * Returns a success result when receiving a 404 response.
 */
class NotFoundErrorHandler : BaseHttpExceptionResultHandlerImpl() {
    /**
     * T must be GetShopBookmarkResponse for this cast to hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> handleHttpException(exception: HttpException): Result<T> = when (exception.code()) {
        404 -> Success(
            GetShopBookmarkResponse(
                status = 404,
                message = emptyList(),
                shopBookmark = null,
            ) as T,
        )

        else -> handleException(exception)
    }
}
