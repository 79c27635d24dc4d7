/*
 * Fetches one remote configuration string by key and version for the Android app and turns the
 * outcome into an ApiResult.
 */
package telredex

import config.ConfigClient
import api.option.ConcurrentMapFactory
import app.remoteconfig.RemoteConfigManager
import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess
import scope.AppScope

internal class RemoteConfigFetcher {

    companion object {
        /**
         * Both plan keys are chosen once, when the class loads, by the
         * ConcurrentMapFactory.enabled flag.
         */
        val apiKeyPrimary: String = if (ConcurrentMapFactory.enabled) "YOUR_PRIMARY_KEY_1" else "YOUR_PRIMARY_KEY_2"
        val apiKeySecondary: String = if (ConcurrentMapFactory.enabled) "YOUR_SECONDARY_KEY_1" else "YOUR_SECONDARY_KEY_2"
    }

    suspend fun fetchConfigString(configKey: String, configVersion: String): ApiResult<String> {
        val baseUrl = RemoteConfigManager.getApicDomain()
        val client = ConfigClient(baseUrl)
        // The request runs in AppScope rather than the caller's scope, so it is not cancelled
        // along with the caller. It uses the secondary key as the plan, with the primary key as
        // the origin fallback. Timeouts are 9000 ms to connect, 8000 ms to read, and 9000 ms for
        // the origin.
        val result = client.fetchConfig(
            AppScope,
            key = configKey,
            appName = "twapp-android",
            version = configVersion,
            planName = apiKeySecondary,
            connectTimeoutMS = 9000,
            readTimeoutMS = 8000,
            originPlanName = apiKeyPrimary,
            originTimeoutMS = 9000
        )
        // A success passes the string through unchanged, and a failure is wrapped in an Exception
        // whose cause is the original error.
        return result.fold(onSuccess = { resultStr ->
            ApiSuccess(
                resultStr
            )
        }, onFailure = { err -> ApiError(Exception(err)) })
    }
}
