package com.valvilio.authentication.sdk

import android.content.Context
import androidx.fragment.app.FragmentActivity

/**
 * A test's member session in place of the ID SDK's (whose login needs the ID server): the app reads
 * itself as signed in. It hands out no tokens unless given one ([accessToken], e.g. the stand-in's for a member);
 * without one, a call needing it takes its error path.
 */
class SignedInMember(context: Context, private val accessToken: String? = null) :
    AuthenticationService<IdSdkConfiguration>(context, IdSdkConfiguration(clientId = "test"), {}) {

    private var previous: AuthenticationManager? = null

    /** Makes this session the app's; call before anything reads the sign-in state. */
    fun install() {
        previous = if (AuthenticationManager.isInitialized()) AuthenticationManager.instance else null
        _statusFlow.value = AuthStatus.LOGGED_IN
        AuthenticationManager._instance = AuthenticationManager(this)
    }

    /** Gives the app back the session it had, or signs this one out, so later tests start signed out. */
    suspend fun uninstall() {
        previous?.let { AuthenticationManager._instance = it } ?: logout()
    }

    override suspend fun fetchAccessToken(activity: FragmentActivity?, configuration: TokenConfiguration): AccessToken =
        accessToken?.let { AccessToken(accessToken = it) } ?: throw IllegalStateException("no tokens in tests")

    override suspend fun readAuthStatus() = AuthStatus.LOGGED_IN
    override suspend fun clearSession() {}
    override suspend fun exchangeToken(aud: String, scopes: Set<String>?): ExchangeToken? = null
    override fun setRaeAccessTokenProvider(provider: suspend () -> String) {}
}
