/*
 * Reads the user's remote browsing history with an access token. A response with no item list
 * becomes an error, while an empty list stays a success.
 */
package browsinghistory

import com.valvilio.rakutenapi.model.browsinghistory.Item
import kotlinx.coroutines.CoroutineScope
import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess

internal class FetchHistoryLambda(
    private val repository: HistoryRepository,
    private val scope: CoroutineScope,
) : suspend (String) -> ApiResult<List<Item>> {
    override suspend operator fun invoke(token: String): ApiResult<List<Item>> =
        repository.apiClient.findItems(scope, token).fold(
            onSuccess = { response ->
                val items = response.items
                if (items != null) ApiSuccess(items) else ApiError(Exception("No items found"))
            },
            onFailure = { error -> ApiError(Exception(error)) },
        )
}
