/*
 * Publishes the web-login progress as a state flow. Starting an init sets Loading, fetches a
 * bearer header in the background from the token URL rather than the target, and then publishes
 * FinishWebInit on the main thread.
 */
package auth

import android.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebAuthManager(
    private val interceptDomain: String,
    private val webTokenUrl: String
) {
    /**
     * Starts as Idle and is typed Any because values of unrelated types are stored here.
     */
    private val tokenState: MutableStateFlow<Any> = MutableStateFlow(ShopRequestType.Idle)
    val tokenStateFlow = tokenState

    private var ready: Boolean = true


    private suspend fun fetchAuthHeaders(url: String): Map<String, String> {
        val webToken = try {
            TokenRepository.instance?.requestAccessToken(WebToken(url))
        } catch (e: Exception) {
            Log.e("Authentication", "onWebInitLogin: ", e)
            null
        }
        // Only report whether a token arrived; the token itself stays out of the log.
        Log.d("Authentication", "got webToken ${webToken?.let { "<received>" }}")
        // A missing repository, a failed request or an empty token all give an empty map, so no
        // Authorization header is sent. For example, token abc gives Authorization: Bearer abc.
        return webToken?.accessToken?.takeUnless { it.isEmpty() }?.let {
            mapOf("Authorization" to "Bearer $it")
        } ?: mapOf()
    }

    fun startWebInit(
        targetUrl: String,
        scope: CoroutineScope,
        context: CoroutineDispatcher
    ) {
        Log.d("Authentication", "webInitProcess: $targetUrl")
        // Set before launching so observers see Loading at once.
        tokenState.value = CampaignUiState.Loading
        scope.launch(context) {
            val authHeaders = fetchAuthHeaders(webTokenUrl)

            withContext(Dispatchers.Main) {
                tokenState.value = FinishWebInit(authHeaders, targetUrl)
            }
        }

    }
}
