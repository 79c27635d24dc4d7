/*
 * Adds one item to the remote browsing history given an access token. Unlike deletion, it requires
 * non-null shop and item ids, and it reports true or the client's failure wrapped in an Exception.
 */
package browsinghistory

import kotlinx.coroutines.CoroutineScope
import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess

internal class SaveHistoryItemLambda(
    private val repository: HistoryRepository,
    private val scope: CoroutineScope,
    private val shopId: String,
    private val itemId: String,
) : suspend (String) -> ApiResult<Boolean> {
    override suspend operator fun invoke(token: String): ApiResult<Boolean> =
        repository.apiClient.addItem(scope, token, "rakuten", shopId, itemId).fold(
            onSuccess = { ApiSuccess(true) },
            onFailure = { error -> ApiError(Exception(error)) },
        )
}
