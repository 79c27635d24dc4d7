/*
 * Provides login state, access tokens and exchange tokens on top of an identity SDK session
 * container, and makes token requests wait for user presence. Construction installs a shared HTTP
 * client, builds the SDK client and session container, and stores itself as the companion
 * `instance`. Token calls run under `sessionMutex`, wait until `userPresenceState` is true, and
 * then use providers cached in `tokenProviders` until `clearTokens` drops them.
 * `SessionHealthObserver` is registered on the process lifecycle once a session is found. It sets
 * that flag false on pause and back to true after `SessionCheckAction` refreshes the session on
 * resume.
 */
package com.valvilio.authentication.sdk

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvilio.authentication.membership.toBoundTokenFetcher
import http.HttpClientHolder
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import r10.one.auth.ArtifactRequest
import r10.one.auth.ArtifactResponse
import r10.one.auth.ExchangeTokenConfigurationBuilder
import r10.one.auth.InvalidSessionError
import r10.one.auth.LegacyCredential
import r10.one.auth.MediationRequiredError
import r10.one.auth.SessionRequest
import r10.one.auth.SessionRequestBuilder
import r10.one.auth.UserPresenceRequiredError
import r10.one.auth.apic.apic
import r10.one.auth.artifacts
import r10.one.auth.defaultClient
import r10.one.auth.environment.AuthorizationServiceEnvironment
import r10.one.auth.environment.RakutenEnv
import r10.one.auth.exchangeToken
import r10.one.auth.providers.ArtifactProvider
import r10.one.auth.providers.TokenProvider
import r10.one.auth.providers.artifacts
import r10.one.auth.rae.raeAccessToken
import r10.one.auth.session.SessionMediationOptions
import r10.one.auth.session.UserPresenceMethod
import r10.one.auth.session.mediateAndResume
import r10.one.auth.session.sessionContainer

class IdSdkAuthenticationService(
    applicationContext: Context,
    configuration: IdSdkConfiguration,
    exceptionLogger: (Exception) -> Unit,
) : AuthenticationService<IdSdkConfiguration>(applicationContext, configuration, exceptionLogger) {

    /**
     * Runs before the properties below are initialized, so the holder is ready before the SDK
     * client is built; `header` replaces any User-Agent already on each outgoing request with the
     * fixed value.
     */
    init {
        // Shared HTTP client that tags every request with the SDK user agent
        HttpClientHolder.initialize(
            OkHttpClient.Builder()
                .addInterceptor { chain ->
                    chain.proceed(
                        chain.request().newBuilder()
                            .header("User-Agent", "Sample%20Market/com.valvilio.authentication-13.11.1-1632-release")
                            .build(),
                    )
                }
                .build(),
            exceptionLogger,
        )
    }

    /**
     * `serviceEnv` is a getter rather than a stored field, so it can be read here even though it
     * is declared further down.
     */
    @VisibleForTesting
    val client = defaultClient(applicationContext) {
        // 1. Environment
        env = serviceEnv

        // 2. ClientId
        clientId = configuration.clientId

        // 3. SecurityPolicy (Injected from IdSdkConfiguration)
        securityPolicy {
            // With a presence config the `let` block returns Unit, which is non-null, so
            // `disableUserPresence()` runs only when `userPresenceConfig` is null.
            configuration.userPresenceConfig
                ?.let { userPresenceGracePeriod = it.userPresenceGracePeriod }
                ?: disableUserPresence()
        }
    }

    /**
     * Must stay declared after `client`, since Kotlin initializes properties in declaration order.
     * A presence provider is passed only when a presence config exists, and it holds this service
     * so SDK prompts go through `requestUserPresence`.
     */
    internal val sessionProvider = sessionContainer(
        client,
        createSessionRequest(),
        configuration.userPresenceConfig?.let { UserPresenceProvider(it, this) },
    )

    init {
        // Each new service replaces the shared reference, so the last one constructed wins; it is
        // set only after the client and session container exist.
        instance = this
    }

    @VisibleForTesting
    val serviceEnv: AuthorizationServiceEnvironment
        get() = if (configuration.isStaging) RakutenEnv.STG else RakutenEnv.PROD

    /**
     * Refreshes the current session if there is one and does nothing otherwise; unlike in
     * `checkSession`, refresh failures propagate to the caller.
     */
    suspend fun revalidateSession() {
        sessionProvider.session?.refresh()
    }

    /**
     * A `var` because `clearTokens` swaps in a fresh unlocked mutex; callers that already read the
     * old instance keep locking that one.
     */
    private var sessionMutex = Mutex()

    /**
     * Refresh failures are not rethrown. An invalid session is logged and reported to the
     * configured callback on the main thread, while any other failure is only logged. With no
     * session the refresh is skipped and nothing is reported.
     */
    private suspend fun checkSession(
        exceptionLogger: (Exception) -> Unit,
        configuration: IdSdkConfiguration,
    ) {
        try {
            sessionProvider.session?.refresh()
        } catch (e: InvalidSessionError) {
            exceptionLogger(e)
            withContext(Dispatchers.Main) {
                SessionInvalidCallbackRunner(configuration).run()
            }
        } catch (e: Exception) {
            exceptionLogger(e)
        }
    }

    /**
     * Providers keyed by token configuration, so equal configurations share one provider, while
     * all RID configurations share the single `RidAccessToken` key; emptied by `clearTokens`.
     */
    private val tokenProviders = mutableMapOf<TokenConfiguration, TokenProvider>()

    private val authProviders = mutableMapOf<Any, ArtifactProvider<*>>()

    /**
     * Shows a biometric prompt on the activity's UI thread; the title and description fall back to
     * empty strings when no presence config is set.
     */
    suspend fun requestUserPresence(fragmentActivity: FragmentActivity): Boolean {
        // This suspends until `BiometricCallback` resumes it with true on success, or false on
        // error.
        return suspendCoroutine { cont ->
            val executor = MainThreadExecutor(fragmentActivity)
            val callback = BiometricCallback(cont)
            val biometricPrompt = BiometricPrompt(
                fragmentActivity,
                executor,
                callback,
            )
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(configuration.userPresenceConfig?.userPresencePromptTitle ?: "")
                .setDescription(configuration.userPresenceConfig?.userPresencePromptDescription ?: "")
                .also { builder ->
                    val manager = fragmentActivity
                        .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    val isKeyguardSecure = manager.isKeyguardSecure
                    // With a secure lock screen the prompt also accepts the device PIN, pattern or
                    // password. Without one, BiometricPrompt requires a negative button, so a
                    // "Cancel" button is added instead.
                    builder.setDeviceCredentialAllowed(isKeyguardSecure)
                    if (!isKeyguardSecure) {
                        builder.setNegativeButtonText("Cancel")
                    }
                }
                .build()
            biometricPrompt.authenticate(promptInfo)
        }
    }

    /**
     * Resolves the status at most twice and logs each NOT_SET result; a second NOT_SET falls back
     * to LOGGED_OUT. LOGGED_IN, USER_PRESENCE or LOGGED_OUT from either attempt is returned as is.
     */
    override suspend fun readAuthStatus(): AuthStatus {
        var status = resolveSessionStatus()
        if (status == AuthStatus.NOT_SET) {
            exceptionLogger(IllegalStateException("Couldn't load auth status."))
            status = resolveSessionStatus()
            if (status == AuthStatus.NOT_SET) {
                exceptionLogger(
                    IllegalStateException(
                        "Couldn't load auth status after retry. " +
                            "Fallback to LOGGED_OUT",
                    ),
                )
                return AuthStatus.LOGGED_OUT
            }
        }
        return status
    }

    override suspend fun clearSession() {
        // The observer is removed and cached token providers are dropped before logging out, so
        // no stale provider serves tokens after the session ends.
        stopLifecycleObserver()
        clearTokens()
        val session = sessionProvider.session
        // With no session only an error is logged; the observer removal and token clearing above
        // have already happened.
        if (session == null) {
            Log.e("Authentication", "No session")
        } else {
            session.logout()
        }
    }

    // Marks the user as logged in once the session has been established
    suspend fun completeLogin() {
        sessionProvider.session?.valid
        // The observer is registered before LOGGED_IN is published, so a pause right after login
        // already sets `userPresenceState` to false.
        startLifecycleObserver()
        _statusFlow.value = AuthStatus.LOGGED_IN
    }

    override suspend fun fetchAccessToken(
        fragmentActivity: FragmentActivity?,
        configuration: TokenConfiguration,
    ): AccessToken {
        // Holding the mutex serializes token requests, including the presence wait, so one caller
        // waiting for presence blocks every other. The presence wait and the fetch each get their
        // own `tokenTimeout`.
        sessionMutex.withLock {
            ensureUserPresence()

            // Without a session a delayed logout is scheduled and the call ends with
            // CancellationException, which coroutine callers treat as cancellation rather than as
            // a failure.
            if (!hasSession()) {
                scheduleSessionCheck()
                throw CancellationException("requestAccessToken, but not login")
            }

            // `this.` selects the service configuration, because the parameter `configuration`
            // shadows it here.
            return withTimeout(this.configuration.tokenTimeout) {
                AccessTokenFetcher(
                    configuration,
                    fragmentActivity,
                    this@IdSdkAuthenticationService,
                ).fetch()
            }
        }
    }

    override suspend fun exchangeToken(
        aud: String,
        scopes: Set<String>?,
    ): ExchangeToken? {
        // Same locking, presence wait and timeouts as `fetchAccessToken`.
        sessionMutex.withLock {
            ensureUserPresence()

            // Unlike `fetchAccessToken`, no logout is scheduled here.
            if (!hasSession()) {
                throw CancellationException("requestExchangeToken, but not login")
            }

            return withTimeout(this.configuration.tokenTimeout) {
                ExchangeTokenFetcher(
                    aud,
                    scopes,
                    this@IdSdkAuthenticationService,
                ).fetch()
            }
        }
    }

    /**
     * Detects a `gid` subject by parsing the response's text form, not its fields. For example,
     * text containing `subjects=[gid:1, x:2]` captures `gid:1, x:2`, which gives the entries
     * `gid`→`1` and `x`→`2`, so the result is true.
     */
    private fun hasGidSubject(response: ArtifactResponse): Boolean {
        // The lazy `.*?` stops at the first closing bracket after `subjects=[`.
        val regex = Regex("subjects=\\[(.*?)\\]")
        val matchResult = regex.find(response.toString())

        if (matchResult != null) {
            val subjectsString = matchResult.groups[1]?.value ?: ""

            // Each part is trimmed, so ` x` becomes `x`; entries without a colon are dropped, and
            // a repeated key keeps its last value.
            val subjectsMap = subjectsString.split(",")
                .map { it.split(":").map(String::trim) }
                .filter { it.size >= 2 }
                .associate { it[0] to it[1] }

            println("Parsed subjects: ${subjectsMap.keys}")

            if (subjectsMap.containsKey("gid")) {
                println("The 'gid' key is present.")
                return true
            } else {
                println("The 'gid' key is not present in the subjects.")
                return false
            }
        } else {
            println("No subjects found.")
            return false
        }
    }

    /**
     * Returns at once when presence is already confirmed. Otherwise it suspends until the flag
     * turns true, and throws a timeout cancellation after `tokenTimeout`.
     */
    suspend fun ensureUserPresence() {
        if (userPresenceState.value.not()) {
            withTimeout(configuration.tokenTimeout) {
                userPresenceState.first { it }
            }
        }
    }

    /**
     * Resolves one access token per call and reuses the cached provider for the configuration when
     * there is one.
     */
    private class AccessTokenFetcher(
        private val configuration: TokenConfiguration,
        private val fragmentActivity: FragmentActivity?,
        private val service: IdSdkAuthenticationService,
    ) {
        suspend fun fetch(): AccessToken {
            // Interactive mediation is used only when an activity is given and user presence is
            // configured; otherwise the SDK has to succeed without showing UI.
            val mediation = when {
                fragmentActivity != null && service.configuration.userPresenceConfig != null -> {
                    fragmentActivity.mediateAndResume
                }
                else -> SessionMediationOptions.NO_MEDIATION
            }
            return when (configuration) {
                // Reads the lateinit provider set by `setRaeAccessTokenProvider`; this branch
                // attaches no expiry or scopes.
                RaeToken -> {
                    // we have the access token, just prepend "OAuth2 "
                    AccessToken("OAuth2 ${service.raeAccessTokenProvider()}")
                }
                is RaeRToken -> {
                    // The provider is built on first use and cached, so later calls with an equal
                    // configuration skip the build.
                    val oAuthProvider = service.tokenProviders.getOrPut(
                        configuration,
                    ) {
                        service.sessionProvider.artifacts.raeAccessToken(
                            createRaeRequest(configuration),
                        ).provider()
                    }

                    // `getOrThrow` turns a failed artifact result into an exception that leaves
                    // `fetch`, and the caller's mutex is released on the way out.
                    val value = oAuthProvider.artifact(
                        mediation,
                    ).getOrThrow()

                    AccessToken(
                        accessToken = "OAuth2 ${value.value}",
                        expiresIn = value.validUntil,
                        scopes = AccessToken.joinScopes(
                            configuration.raeScopes,
                        ),
                    )
                }

                is RToken -> {
                    val oAuthProvider = service.tokenProviders.getOrPut(
                        configuration,
                    ) {
                        service.sessionProvider.artifacts.apic(
                            configureApicRequest(configuration),
                        ).provider()
                    }

                    val value = oAuthProvider.artifact(
                        mediation,
                    ).getOrThrow()
                    AccessToken(
                        accessToken = value.value,
                        expiresIn = value.validUntil,
                        scopes = AccessToken.joinScopes(
                            configuration.scopes,
                        ),
                    )
                }

                is RidConfiguration -> {
                    // Keyed by the `RidAccessToken` constant, not by the configuration, so the
                    // provider built for the first RID configuration serves every later one until
                    // `clearTokens`.
                    val oAuthProvider = service.tokenProviders.getOrPut(
                        RidAccessToken,
                    ) {
                        service.sessionProvider.artifacts.toBoundTokenFetcher(
                            configuration,
                        ).provider()
                    }

                    val value = oAuthProvider.artifact(
                        mediation,
                    ).getOrThrow()
                    AccessToken(
                        accessToken = value.value,
                        expiresIn = value.validUntil,
                    )
                }

                is WebToken -> {
                    // Building this provider suspends on `awaitValue` inside `getOrPut`, while the
                    // caller's mutex and timeout are in force.
                    val flowProvider = service.tokenProviders.getOrPut(
                        configuration,
                    ) {
                        service.sessionProvider.artifacts
                            .accessToken(
                                configuration.baseUrl,
                                configuration.scope,
                                configuration.replay,
                            )
                            .provider()
                            .awaitValue()
                    }
                    // Always fetched without mediation, even when an activity is available.
                    val value = flowProvider.artifact(
                        SessionMediationOptions.NO_MEDIATION,
                    ).getOrThrow()
                    AccessToken(
                        accessToken = value.value,
                        expiresIn = value.validUntil,
                    )
                }

                else -> throw SdkUsageException("Unsupported token configuration: $configuration")
            }
        }

        private fun createRaeRequest(configuration: TokenConfiguration): r10.one.auth.rae.ConfigurationBuilder.() -> Unit =
            {
                env = this@AccessTokenFetcher.service.serviceEnv
                configuration as RaeRToken
                service = configuration.raeServiceId
                scope = configuration.raeScopes
            }

        /**
         * A null or blank base URL or audience leaves the builder's default in place, while scope
         * and token endpoint are always set.
         */
        private fun configureApicRequest(configuration: TokenConfiguration): r10.one.auth.apic.ConfigurationBuilder.() -> Unit =
            {
                configuration as RToken
                if (!configuration.baseUrl.isNullOrBlank()) {
                    baseUrl = configuration.baseUrl
                }
                if (!configuration.catAudience.isNullOrBlank()) {
                    customAudienceName = configuration.catAudience
                }
                scope = configuration.scopes
                tokenEndpoint = configuration.tokenEndpoint
            }
    }

    private class ExchangeTokenFetcher(
        private val aud: String,
        private val scopes: Set<String>?,
        private val service: IdSdkAuthenticationService
    ) {
        /**
         * Returns null when there is no session, when the response has no exchange token for
         * `aud`, or when any step throws; failures are logged rather than propagated.
         */
        suspend fun fetch(): ExchangeToken? {
            val session = service.sessionProvider.session ?: return null

            val request = buildExchangeRequest(aud, scopes)
            return try {
                val result = session.artifacts(request)
                // The gid check reads the whole response before the token for this audience is
                // extracted.
                val hasGid = service.hasGidSubject(result)
                result.exchangeToken(aud)
                    ?.let { ExchangeToken.create(it, aud, scopes.orEmpty(), hasGid) }
            } catch (e: Exception) {
                service.exceptionLogger(e)
                Log.d("Authentication", "requestExchangeToken: $e")
                return null
            }
        }

        private fun buildExchangeRequest(
            aud: String,
            scopes: Set<String>?,
        ): ArtifactRequest {
            // Builds a request holding one exchange-token artifact for the audience; null scopes
            // are handed to the builder as null.
            return artifacts {
                add(
                    exchangeToken {
                        configureExchangeRequest(aud, scopes)
                    }
                )
            }
        }

        private fun ExchangeTokenConfigurationBuilder.configureExchangeRequest(
            aud: String,
            scopes: Set<String>?,
        ) {
            audience = aud
            scope = scopes
        }
    }

    /**
     * Starts true so that token calls don't wait before the first pause; it is false only between
     * a process pause and the end of the next resume check.
     */
    private val userPresenceState = MutableStateFlow(true)

    class SessionCheckAction(
        private val service: IdSdkAuthenticationService,
        private val exceptionLogger: (Exception) -> Unit,
        private val configuration: IdSdkConfiguration,
    ) {
        suspend fun run() {
            // The flag below is set only if this call returns; it does not depend on whether the
            // refresh succeeded.
            service.checkSession(exceptionLogger, configuration)

            service.userPresenceState.value = true
        }
    }

    class SessionHealthObserver(
        private val service: IdSdkAuthenticationService,
        private val exceptionLogger: (Exception) -> Unit,
        private val configuration: IdSdkConfiguration,
    ) : DefaultLifecycleObserver {

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)

            // Any pause marks presence as unconfirmed, so token calls wait until the resume check
            // completes.
            service.userPresenceState.value = false
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)

            // Launches a check only while the flag is still false, so a resume without a preceding
            // pause does nothing.
            if (!service.userPresenceState.value) {
                owner.lifecycleScope.launch(Dispatchers.IO) {
                    SessionCheckAction(service, exceptionLogger, configuration).run()
                }
            }
        }
    }

    class SessionInvalidCallbackRunner(
        private val configuration: IdSdkConfiguration,
    ) {
        suspend fun run() {
            // Does nothing when no callback is configured.
            configuration.sessionInvalidCallback?.invoke()
        }
    }


    private class UserPresenceProvider(
        private val config: UserPresenceConfig,
        private val service: IdSdkAuthenticationService,
    ) : UserPresenceMethod {
        override suspend fun requestUserPresence(): Boolean {
            // Without an activity from the config, presence is reported as not given and no prompt
            // is shown.
            val activity = config.fragmentActivityProvider?.invoke() ?: return false

            return service.requestUserPresence(activity)
        }
    }

    private var backgroundJob: Job? = null

    /**
     * A single lazily built instance, so `removeObserver` gets the same object that `addObserver`
     * registered; adding it again while it is registered has no further effect.
     */
    private val sessionHealthDetector: SessionHealthObserver by lazy {
        SessionHealthObserver(this, exceptionLogger, configuration)
    }

    @VisibleForTesting
    suspend fun startLifecycleObserver() {
        // Lifecycle observers must be added and removed on the main thread, hence the switch.
        withContext(Dispatchers.Main) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(sessionHealthDetector)
        }
    }

    @VisibleForTesting
    suspend fun stopLifecycleObserver() {
        withContext(Dispatchers.Main) {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(sessionHealthDetector)
        }
    }

    /**
     * Cancels any earlier pending job so that only one is queued. After a 30 ms delay it calls
     * `logout` in an IO scope that is not tied to any lifecycle.
     */
    fun scheduleSessionCheck() {
        backgroundJob?.cancel()
        backgroundJob = CoroutineScope(Dispatchers.IO).launch {
            delay(30)
            logout()
        }
    }

    /**
     * Each map is emptied before its old providers are closed. A failure while closing one is
     * logged and does not stop the rest or leave entries behind.
     */
    fun clearTokens() {
        tokenProviders.values.toList().also {
            tokenProviders.clear()
        }.forEach {
            try {
                if (it is AutoCloseable) {
                    it.close()
                }
            } catch (e: Exception) {
                exceptionLogger(e)
            }
        }
        authProviders.values.toList().also {
            authProviders.clear()
        }.forEach {
            try {
                if (it is AutoCloseable) {
                    it.close()
                }
            } catch (e: Exception) {
                exceptionLogger(e)
            }
        }
        // Later token calls lock this new, unlocked mutex.
        sessionMutex = Mutex()
    }

    /**
     * An empty request with builder defaults, unlike `createLegacySessionRequest`, which adds a
     * legacy credential.
     */
    fun createSessionRequest(): SessionRequest = SessionRequestBuilder().build()

    private suspend fun resolveSessionStatus(): AuthStatus {
        return try {
            // `session` failures map to a status: presence required maps to USER_PRESENCE,
            // logged out maps to LOGGED_OUT, and anything else maps to NOT_SET. `checkSession`
            // itself never throws.
            sessionProvider.session(SessionMediationOptions.NO_MEDIATION)
            // Runs only after the session lookup succeeded, and handles its own refresh failures.
            checkSession(exceptionLogger, configuration)
            // Called on every successful resolution; a repeated registration is ignored.
            startLifecycleObserver()
            AuthStatus.LOGGED_IN
        } catch (e: Exception) {
            when (e) {
                is UserPresenceRequiredError -> AuthStatus.USER_PRESENCE
                is MediationRequiredError -> AuthStatus.LOGGED_OUT

                else -> AuthStatus.NOT_SET
            }
        }
    }

    fun hasSession(): Boolean {
        // Only checks that a session object exists, not that it is still valid.
        return sessionProvider.session != null
    }

    override fun setRaeAccessTokenProvider(provider: suspend () -> String) {
        raeAccessTokenProvider = provider
    }

    /**
     * Must be set before any RaeToken request, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var raeAccessTokenProvider: suspend () -> String

    companion object {
        var instance: IdSdkAuthenticationService? = null

        /**
         * Each non-null argument becomes an extra under its own key, and null arguments are left
         * out entirely.
         */
        fun createLoginIntent(
            context: Context,
            completeIntent: Intent? = null,
            cancelIntent: Intent? = null,
            webLoginUrl: String? = null,
        ): Intent {
            val loginIntent = Intent(
                context,
                IdSdkLoginActivity::class.java,
            )

            completeIntent?.also {
                loginIntent.putExtra("redirect_intent", it)
            }
            cancelIntent?.also {
                loginIntent.putExtra("redirect_intent_on_cancel", it)
            }
            webLoginUrl?.also {
                loginIntent.putExtra("web_login_intent", it)
            }
            return loginIntent
        }

        fun createLegacyLoginIntent(
            context: Context,
            redirectIntent: Intent?,
            webLoginUrl: String?,
            legacyUsername: String,
            legacyPassword: String,
        ): Intent {
            // The redirect intent is passed as the completion intent, and no cancel intent is
            // attached.
            val loginIntent = createLoginIntent(context, redirectIntent, webLoginUrl = webLoginUrl)
            loginIntent.putExtra("legacy_username", legacyUsername)
            loginIntent.putExtra("legacy_password", legacyPassword)
            return loginIntent
        }
    }

    class MainThreadExecutor(
        private val activity: FragmentActivity,
    ) : Executor {
        override fun execute(command: Runnable) {
            // Runs the command at once when already on the UI thread, and otherwise posts it
            // there.
            activity.runOnUiThread(command)
        }
    }

    class BiometricCallback(
        private val continuation: Continuation<Boolean>,
    ) : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(
            errorCode: Int,
            errString: CharSequence,
        ) {
            super.onAuthenticationError(errorCode, errString)
            // Errors, including the user cancelling the prompt, resume the waiting coroutine with
            // false.
            continuation.resume(false)
        }

        override fun onAuthenticationFailed() {
            // A rejected attempt leaves the prompt open for another; its error or success resumes.
            super.onAuthenticationFailed()
        }

        override fun onAuthenticationSucceeded(
            result: BiometricPrompt.AuthenticationResult,
        ) {
            super.onAuthenticationSucceeded(result)
            continuation.resume(true)
        }
    }

    /**
     * Same as `createSessionRequest`, but carries a legacy credential built from the given
     * username and password.
     */
    fun createLegacySessionRequest(
        legacyUsername: String,
        legacyPassword: String,
    ): SessionRequest {
        return SessionRequestBuilder().apply {
            legacyCredential = LegacyCredential(
                legacyUsername,
                legacyPassword,
            )
        }.build()
    }
}
