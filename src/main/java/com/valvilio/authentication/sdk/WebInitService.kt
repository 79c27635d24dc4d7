/*
 * Fetches an access token for a web URL through the shared IdSdkAuthenticationService instance,
 * passing the URL as a WebToken. The outcome is returned as an APIResult, so callers receive a
 * success or an error value instead of a thrown exception.
 */
package com.valvilio.authentication.sdk

import androidx.fragment.app.FragmentActivity

import com.valvilio.authentication.model.APIError
import com.valvilio.authentication.model.APIResult
import com.valvilio.authentication.model.APISuccess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebInitService {

    /**
     * Runs on Dispatchers.IO, so the caller suspends until the fetch finishes.
     */
    suspend fun getWebAccessToken(
        activity: FragmentActivity,
        url: String,
    ): APIResult<AccessToken> = withContext(Dispatchers.IO) {
        try {
            // A null SDK instance or null token gives an APIError.
            val token = IdSdkAuthenticationService.instance
                ?.fetchAccessToken(activity, WebToken(url))

            token?.let { APISuccess(it) }
                ?: APIError(Exception("access token is null"))
        } catch (e: Exception) {
            APIError(e)
        }
    }
}
