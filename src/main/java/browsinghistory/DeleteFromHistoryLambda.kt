/*
 * Removes one shop item from the remote browsing history given an access token, and maps the
 * client's result to true or to a wrapped error.
 */
package browsinghistory

import com.valvilio.rakutenapi.model.browsinghistory.Item
import kotlinx.coroutines.CoroutineScope
import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess

internal class DeleteFromHistoryLambda(
    private val repository: HistoryRepository,
    private val scope: CoroutineScope,
    private val shopId: String?,
    private val itemId: String?,
) : suspend (String) -> ApiResult<Boolean> {
    override suspend operator fun invoke(token: String): ApiResult<Boolean> =
        repository.apiClient.deleteItems(scope, token, listOf(Item("rakuten", shopId, itemId))).fold(
            onSuccess = { ApiSuccess(true) },
            onFailure = { error -> ApiError(Exception(error)) },
        )
}
