/*
 * Adds, deletes and fetches item bookmarks through an API client, launching each request as a new
 * coroutine in the caller's scope so the method returns without waiting. Results reach the caller
 * only through the TaskListener passed in. Fetching wraps that listener so a 404 arrives as a
 * success response holding just the status code, letting callers treat a missing bookmark as a
 * normal result.
 */
package com.valvilio.shopping.bookmark

import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.io.bookmark.item.ItemBookmarkApi
import com.valvilio.rakutenapi.io.bookmark.item.ItemBookmarkApiFactory
import com.valvilio.rakutenapi.model.bookmark.AddItemBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.BaseBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.DeleteItemBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.ItemBookmarkResponse
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ItemBookmarkService {

    /**
     * Built once per service instance, so the remote-configured domain is read when the service is
     * constructed, not per request.
     */
    private val api: ItemBookmarkApi =
        ItemBookmarkApiFactory.createApi(RemoteConfigManager.getApicDomain(), "twapp-android")

    suspend fun addBookmark(
        scope: CoroutineScope,
        token: String,
        addItemBookmarkRequest: AddItemBookmarkRequest,
        taskListener: TaskListener<in BaseBookmarkResponse>
    ) {
        // Though declared suspend, this only launches and returns; results and failures go to
        // taskListener, not the caller.
        scope.launch { api.addItemBookmark(token, addItemBookmarkRequest, taskListener) }
    }

    suspend fun deleteBookmark(
        scope: CoroutineScope,
        token: String,
        deleteItemBookmarkRequest: DeleteItemBookmarkRequest,
        taskListener: TaskListener<in BaseBookmarkResponse>
    ) {
        scope.launch { api.deleteItemBookmark(token, deleteItemBookmarkRequest, taskListener) }
    }

    suspend fun getBookmark(
        scope: CoroutineScope,
        token: String,
        itemId: String,
        platform: String,
        taskListener: TaskListener<in ItemBookmarkResponse>
    ) {
        scope.launch {
            // The wrapper listener adjusts only HTTP errors; onError and onSuccess are forwarded
            // unchanged.
            api.getItemBookmark(token, itemId, platform, object :
                TaskListener<ItemBookmarkResponse> {
                override fun onError(throwable: Throwable) {
                    taskListener.onError(throwable)
                }

                override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
                    if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        // HTTP_NOT_FOUND is reported through onSuccess as a response
                        // carrying only the status code.
                        taskListener.onSuccess(ItemBookmarkResponse(statusCode, null))
                    } else {
                        // Every other HTTP status is passed on as an error unchanged.
                        taskListener.onHttpError(statusCode, httpErrorMessage)
                    }
                }

                override fun onSuccess(data: ItemBookmarkResponse) {
                    taskListener.onSuccess(data)
                }
            })
        }
    }
}
