/*
 * Wraps a remote shop bookmark API in suspend functions that add, remove and look up a user's
 * bookmark of a shop, and fetch a shop's subscriber count. Each call runs on a coroutine context
 * the caller can choose, which defaults to the IO dispatcher. The add and get calls catch failures
 * and pass them through a two-link handler chain: an HTTP handler turns one known status into a
 * successful response, and the last link rethrows whatever reaches it. Delete and subscriber-count
 * calls have no such chain, so their failures reach the caller unchanged.
 */
package com.valvilio.shopping.bookmark

import com.valvilio.rakutenapi.io.bookmark.shop.ShopBookmarkApi
import com.valvilio.rakutenapi.io.bookmark.shop.ShopBookmarkApiFactory
import com.valvilio.rakutenapi.model.bookmark.AddShopBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.BaseBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.DeleteShopBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.GetShopBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.GetSubscriberCountResponse
import com.valvilio.rakutenapi.model.bookmark.ShopBookmarkDeleteBody
import com.valvilio.shopping.common.async.BaseHttpExceptionResultHandlerImpl
import com.valvilio.shopping.common.async.ExceptionResultHandler
import com.valvilio.shopping.common.async.Result
import com.valvilio.shopping.common.async.Success
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import kotlin.coroutines.CoroutineContext

class ShopBookmarkService {
    /**
     * The client is built once per service instance, with the domain read from remote config at
     * construction, so this instance does not see a later change to that domain.
     */
    private val shopBookmarkApi: ShopBookmarkApi = ShopBookmarkApiFactory
        .create(RemoteConfigManager.getApicDomain(), API_TYPE)

    suspend fun addBookmark(
        token: String,
        shopId: String,
        platform: String,
        externalCoroutineContext: CoroutineContext = Dispatchers.IO
    ): BaseBookmarkResponse {
        return withContext(externalCoroutineContext) {
            // All-null placeholder, returned if the handler chain hands back a result that is not
            // a Success instead of throwing.
            var response = BaseBookmarkResponse(null, null)

            try {
                response = shopBookmarkApi.addShopBookmark(
                    token,
                    AddShopBookmarkRequest(shopId, platform)
                )
            } catch (error: Throwable) {
                // Known HTTP errors are mapped to a response; anything else is rethrown
                setupAddBookmarkHttpExceptionHandler().apply {
                    // Puts the rethrowing handler after the HTTP handler as the next link in the
                    // chain.
                    setNext(setupGeneralExceptionHandler())
                }.handleThrowable<BaseBookmarkResponse>(error).run {
                    // Only a Success replaces the placeholder. For a 403, the caller receives
                    // status "403" and an empty message list.
                    if (this is Success) {
                        response = data
                    }
                }
            }

            response
        }
    }

    private fun setupAddBookmarkHttpExceptionHandler() =
        object : BaseHttpExceptionResultHandlerImpl() {
            override fun <T> handleHttpException(exception: HttpException): Result<T> {
                return when (exception.code()) {
                    // A 403 becomes a successful response with status "403" and no messages, so
                    // callers get a value back instead of an exception.
                    403 -> {
                        val data =
                            BaseBookmarkResponse(status = "403", message = listOf()) as T
                        Success(data)
                    }
                    else -> handleException(exception)
                }
            }
        }

    /**
     * Last link of the chain. It has no next handler, and handleThrowable rethrows the throwable
     * it is given, so that error propagates out of withContext to the caller.
     */
    private fun setupGeneralExceptionHandler(): ExceptionResultHandler = object : ExceptionResultHandler() {
        override var nextExceptionHandler: ExceptionResultHandler? = null

        override fun <T> handleThrowable(throwable: Throwable): Result<T> = throw throwable
    }

    suspend fun deleteBookmark(
        token: String,
        shopId: String,
        platform: String,
        externalCoroutineContext: CoroutineContext = Dispatchers.IO
    ): BaseBookmarkResponse {
        return withContext(externalCoroutineContext) {
            // Sends the single shop as a one-element list of delete bodies. There is no try/catch,
            // so any HTTP or network error is thrown to the caller.
            shopBookmarkApi.deleteShopBookmark(
                token,
                DeleteShopBookmarkRequest(
                    listOf(
                        ShopBookmarkDeleteBody(
                            platform = platform,
                            shopId = shopId
                        )
                    )
                )
            )
        }
    }

    suspend fun getBookmark(
        token: String,
        shopId: String,
        platform: String,
        externalCoroutineContext: CoroutineContext = Dispatchers.IO
    ): GetShopBookmarkResponse {
        return withContext(externalCoroutineContext) {
            // All-null placeholder, kept when the chain returns a result that is not a Success.
            var responses = GetShopBookmarkResponse(null, null, null)

            try {
                responses = shopBookmarkApi.getShopBookmark(
                    token = token,
                    shopId = shopId,
                    platform = platform
                )
            } catch (error: Throwable) {
                setupGetBookmarkHttpExceptionHandler().apply {
                    setNext(setupGeneralExceptionHandler())
                }.handleThrowable<GetShopBookmarkResponse>(error).run {
                    if (this is Success) {
                        // For a 404, the caller gets status 404, an empty message list and a null
                        // shopBookmark. This lets a missing bookmark be told apart from the
                        // all-null placeholder.
                        responses = data
                    }
                }
            }

            responses
        }
    }

    suspend fun getSubscriberCount(
        apiKey: String,
        shopId: String,
        platform: String,
        externalCoroutineContext: CoroutineContext = Dispatchers.IO
    ): GetSubscriberCountResponse {
        return withContext(externalCoroutineContext) {
            // Authenticates with an API key rather than a user token, and, like deleteBookmark,
            // does not map errors.
            shopBookmarkApi.getSubscriberCount(
                apiKey = apiKey,
                shopId = shopId,
                platform = platform
            )
        }
    }

    private fun setupGetBookmarkHttpExceptionHandler() =
        object : BaseHttpExceptionResultHandlerImpl() {
            override fun <T> handleHttpException(exception: HttpException): Result<T> {
                return when (exception.code()) {
                    // Only 404 is mapped here, while the add handler maps only 403. Any other
                    // status goes to handleException.
                    404 -> {
                        val data =
                            GetShopBookmarkResponse(status = 404, message = listOf(), shopBookmark = null) as T
                        Success(data)
                    }
                    else -> handleException(exception)
                }
            }
        }

    companion object {
        /**
         * Fixed API type passed to the factory together with the remote-config domain.
         */
        private const val API_TYPE = "twapp-android"
    }
}
