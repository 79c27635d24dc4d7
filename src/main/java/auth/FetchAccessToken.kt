package auth

import android.util.Log

import app.result2.ApiError
import app.result2.ApiResult
import app.result2.ApiSuccess

import com.valvilio.authentication.sdk.IdSdkLoginActivity

/**
 * Never throws: a missing manager, a null token or any exception all become ApiError.
 */
internal suspend fun fetchAccessToken(activity: IdSdkLoginActivity, loginUrl: String): ApiResult<AccessToken> {
    return try {
        AuthManager.instance
            ?.requestAccessToken(activity, WebToken(loginUrl))
            ?.let(::ApiSuccess)
            ?: ApiError(Exception("access token is null"))
    } catch (e: Exception) {
        Log.e("Authentication", "Failed to get access token", e)
        ApiError(e)
    }
}
