package com.valvilio.shopping.memberservice

import android.content.Context
import android.util.Log
import auth.AuthManager
import auth.TokenRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.authentication.sdk.AccessToken
import com.valvilio.authentication.sdk.AuthenticationManager
import com.valvilio.authentication.sdk.IdSdkAuthenticationService
import com.valvilio.authentication.sdk.IdSdkConfiguration
import com.valvilio.authentication.sdk.RToken
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import jp.co.valvilio.api.APIEnvConfig

object TokenManager {

    /**
     * Call this before fetchAccessToken, which goes through AuthenticationManager.instance.
     */
    fun initialize(context: Context, isStaging: Boolean, sessionInvalidCallback: (() -> Unit)) {
        AuthenticationManager.initialize(context,
                IdSdkConfiguration(
                        isStaging,
                        "rakuten_tw_ichiba_android",
                        sessionInvalidCallback = sessionInvalidCallback)) { exception: Exception ->
            Log.d(TokenManager::class.java.simpleName, "exceptionLogger: $exception")
            // SDK exceptions are logged and reported here, not rethrown.
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
        // the token source of the bookmark, cart, history and subscription calls, on the same SDK service
        TokenRepository.instance = IdSdkAuthenticationService.instance?.let { TokenRepository(AuthManager(it)) }
    }

    suspend fun fetchAccessToken(): AccessToken? {
        // Uses the staging gateway when APIEnvConfig.debugEnabled is set, otherwise production;
        // this flag is separate from the isStaging passed to initialize.
        return AuthenticationManager.instance.requestAccessToken(null,
                RToken(
                        catAudience = if (APIEnvConfig.debugEnabled)
                            "https://stg.api-catalogue.gateway-api.global.valvilio.com"
                        else
                            "https://prod.api-catalogue.gateway-api.global.valvilio.com",
                        scopes = setOf("tw_ichiba_basic", "tw_ichiba_core"),
                        baseUrl = RemoteConfigManager.getApicDomain(),
                        tokenEndpoint = "/twichibaapp/access_token"))
    }
}
