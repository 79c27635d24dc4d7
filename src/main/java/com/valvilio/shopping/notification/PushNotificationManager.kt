package com.valvilio.shopping.notification

import androidx.lifecycle.MutableLiveData
import app.chat.DeferredAction
import app.notification.AccessTokenErrorHandler
import app.notification.MarkAllReadLambda
import app.notification.PendingEvent
import app.notification.PendingRequest
import app.notification.RegisterFailureHandler
import app.notification.RegisterSuccessHandler
import app.notification.SafeContinuationHolder
import app.notification.TokenResumeCallback
import app.notification.TryRegisterLambda
import app.notification.UnregisterCallbackHolder
import app.notification.UnregisterRetryHandler
import app.notification.doUnregisterLambda
import app.notification.fetchUserId
import app.notification.registerGuest
import app.notification.registerMember
import app.notification.unregisterGuest
import app.notification.unregisterMember
import app.settings.FeatureFlags
import com.valvilio.authentication.sdk.IdSdkAuthenticationService
import com.valvilio.shopping.App
import com.valvilio.tech.mobile.push.PushManager
import com.valvilio.tech.mobile.push.PushUtil
import com.valvilio.tech.mobile.push.model.HistoryData
import com.valvilio.tech.mobile.push.model.HistoryStatusType
import com.valvilio.tech.mobile.push.model.PushAPIParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.NotificationMessage
import java.util.Date
import kotlin.coroutines.suspendCoroutine

/**
 * Registers this device at PNP through the push SDK, as the member when logged in and as a guest
 * otherwise, and keeps the registered token.
 */
object PushNotificationManager {

    const val TAG = "PushNotificationManager"
    val tag: String = TAG

    private const val PNP_AUDIENCE = "pnp"

    val instance: PushNotificationManager
        get() = this

    /** The FCM token of the last successful registration; empty after unregistering. */
    @JvmStatic
    var token: String? = null

    val registered = MutableLiveData<Boolean>()

    /** Whether the last fetched history holds merchant messages; null until fetched. */
    var cachedEnabled: Boolean? = null

    class NotRegisteredException : Exception("Push notification is not registered")

    class NullTokenException : Exception("PNP access token is null")

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var registerJob: Deferred<Unit>? = null

    fun getPushManager(): PushManager = PushManager.getInstance()

    fun getRegisterDeferred(): Deferred<Unit>? = registerJob

    /** Starts a registration unless one is running or has succeeded. */
    fun ensureRegisterJob() {
        val job = registerJob
        if (job == null || job.isCancelled) {
            registerJob = scope.async { TryRegisterLambda()() }
        }
    }

    fun reset() {
        registerJob = null
    }

    private fun pnpParameters(exchangeToken: String?): PushAPIParameters {
        val context = App.instance
        return PushAPIParameters(
            exchangeToken,
            PushUtil.getMetaDataString(context, "com.valvilio.tech.mobile.push.PnpClientId"),
            PushUtil.getMetaDataString(context, "com.valvilio.tech.mobile.push.PnpClientSecret")
        )
    }

    /** The member's PNP access token, from an exchange token of the signed-in session. */
    suspend fun fetchApiToken(): String? {
        val exchangeToken = IdSdkAuthenticationService.instance
            ?.exchangeToken(PNP_AUDIENCE, null)?.token
        return suspendCoroutine { continuation ->
            getPushManager().registerPush(
                pnpParameters(exchangeToken),
                TokenResumeCallback(continuation),
                AccessTokenErrorHandler("member", continuation)
            )
        }
    }

    /** The guest (non-member) PNP access token. */
    suspend fun registerDefault(): String? = suspendCoroutine { continuation ->
        getPushManager().registerPush(
            pnpParameters(null),
            TokenResumeCallback(continuation),
            AccessTokenErrorHandler("non-member", continuation)
        )
    }

    /** Registers with the access token and user id of the pair; returns the registered FCM token. */
    suspend fun registerWithToken(tokens: Pair<String?, String?>): String {
        val accessToken = tokens.first ?: throw NullTokenException()
        return suspendCoroutine { continuation ->
            tryRegister(0, accessToken, tokens.second, SafeContinuationHolder(continuation))
        }
    }

    internal fun tryRegister(attempt: Int, accessToken: String, userId: String?, config: SafeContinuationHolder) {
        val pending = PendingRequest(attempt, accessToken, userId, config)
        val onFailure = RegisterFailureHandler(pending)
        getPushManager().register(
            accessToken,
            userId,
            null,
            RegisterSuccessHandler(pending)
        ) { e -> onFailure(e ?: Exception("register failed")) }
    }

    internal fun tryUnregister(attempt: Int, accessToken: String, holder: UnregisterCallbackHolder) {
        val pending = PendingEvent(attempt, accessToken, holder)
        val onFailure = UnregisterRetryHandler(pending)
        getPushManager().unregister(
            accessToken,
            { DeferredAction(pending, 1)() }
        ) { e -> onFailure(e ?: Exception("unregister failed")) }
    }

    suspend fun unregisterToken(manager: PushNotificationManager, token: String?): Any? =
        doUnregisterLambda(token)

    suspend fun getHistoryData(): Result<List<NotificationMessage>> = PushHistoryFetchCoroutine.getHistoryData()

    /** The user id the notification times are kept under, looked up and stored when missing. */
    suspend fun syncRegisteredUserId(): String? = fetchUserId()

    /** The register date of the newest unread message of the given push types. */
    fun findUnreadMessageId(historyList: List<HistoryData>, pushTypeIds: Set<String>?): Long? =
        historyList
            .filter { it.status == HistoryStatusType.UNREAD && pushTypeIds?.contains(it.pushType) == true }
            .maxOfOrNull { it.registerDate }

    private suspend fun accessToken(): String =
        (if (FeatureFlags.isEnabled()) fetchApiToken() else registerDefault()) ?: throw NullTokenException()

    /** Marks the messages of one push type up to [date] read. */
    suspend fun setRead(key: String, date: Date): Result<Void> = runCatching {
        val accessToken = accessToken()
        withContext(Dispatchers.IO) { getPushManager().setRead(accessToken, null, key, null, date).get() }
    }

    /** Marks the messages of every push type in [keys] up to [date] read. */
    suspend fun markAllRead(keys: Set<String>, date: Date): Result<Unit> = MarkAllReadLambda(keys, date)()

    /** Marks one message, or every message up to [date], read. */
    suspend fun fetchHistoryOrDefault(notificationId: String? = null, date: Date? = null): Result<Void> = runCatching {
        val accessToken = accessToken()
        withContext(Dispatchers.IO) { getPushManager().setRead(accessToken, notificationId, null, null, date).get() }
    }

    /** Waits for the registration, then lets [listener] open the message list. */
    fun requestMessageListPublish(rid: String, listener: () -> Unit) {
        scope.launch {
            runCatching { getRegisterDeferred()?.await() }
            withContext(Dispatchers.Main) { listener() }
        }
    }

    /** Stops the registration of the user that is signing in or out. */
    fun prepareForAuthChange() {
        registerJob?.cancel()
        registerJob = null
    }

    /** Unregisters the member while still signed in. */
    fun startLogoutCleanup(): Job? = scope.launch { unregisterMember() }

    /** Drops the guest registration of this device and registers the member. */
    fun onMemberLoggedIn() {
        registerJob = scope.async {
            runCatching { unregisterGuest() }
            registerMember()
        }
    }

    fun refreshAfterLogin() {
        cachedEnabled = null
    }

    fun onMemberLoggedOut() {
        cachedEnabled = null
        registerJob = scope.async { registerGuest() }
    }

    /** Unregisters from the current environment; the next start registers at the new one. */
    suspend fun onStagingSwitch() {
        runCatching { if (FeatureFlags.isEnabled()) unregisterMember() else unregisterGuest() }
        reset()
    }
}
