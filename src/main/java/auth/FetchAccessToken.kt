/*
 * Requests an access token from the SDK service for a login URL and wraps the outcome in ApiResult
 * rather than throwing.
 */
package auth

import android.util.Log

import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess

import com.valvilio.authentication.sdk.AccessToken
import com.valvilio.authentication.sdk.IdSdkAuthenticationService
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.authentication.sdk.WebToken

internal suspend fun fetchAccessToken(activity: IdSdkLoginActivity, loginUrl: String): ApiResult<AccessToken> {
    return try {
        // A missing service instance and a null token both yield the same "access token is null"
        // error.
        IdSdkAuthenticationService.instance
            ?.fetchAccessToken(activity, WebToken(loginUrl))
            ?.let(::ApiSuccess)
            ?: ApiError(Exception("access token is null"))
    } catch (e: Exception) {
        Log.e("Authentication", "Failed to get access token", e)
        ApiError(e)
    }
}
