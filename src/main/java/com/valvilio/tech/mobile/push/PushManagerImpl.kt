/*
 * Implements PushManager by handing each push operation to one RealPushClient and adding an
 * access-token retry around most of them. When register, unregister, getPushedHistory or setRead
 * fails, the error goes through handleError. On an invalid-token error it refreshes the token and
 * calls the same public method again with the new token; any other error goes to the caller's
 * error listener. syncOptInOptOut compares the client's notification and registration state and
 * starts an automatic register or unregister to match them. The secondary constructor builds a
 * FirebaseMessaging tied to a FirebaseApp created for the push SDK.
 */
package com.valvilio.tech.mobile.push

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.tech.mobile.push.model.HistoryData
import com.valvilio.tech.mobile.push.model.PushAPIParameters
import okhttp3.OkHttpClient
import java.util.Date
import java.util.concurrent.Future

/**
 * Takes FirebaseMessaging, the device target and the HTTP client as arguments so tests can supply
 * their own; the secondary constructor builds the real ones.
 */
class PushManagerImpl @VisibleForTesting constructor(
    context: Context,
    pnpClientId: String,
    pnpClientSecret: String,
    raeDomain: String,
    gcmSenderId: String,
    apicDomain: String,
    firebaseMessaging: FirebaseMessaging,
    pushDeviceTarget: PushDeviceTarget,
    okHttpClient: OkHttpClient
) : PushManager() {

    private val logger = PushLogger(PushManager::class.java.simpleName)
    /**
     * Every operation below goes through this single instance, so setApiType, updateCredentials
     * and setRegistrationRequestsOptimization affect all later calls.
     */
    private val client = RealPushClient(
        context, pnpClientId, pnpClientSecret,
        raeDomain, apicDomain, gcmSenderId, firebaseMessaging, pushDeviceTarget, okHttpClient
    )
    private var apiType: PushManagerAPIType = PushManagerAPIType.PushManagerAPITypeRAE

    internal companion object {
        // To allow us to override Firebase in tests.
        @VisibleForTesting
        internal var firebaseAppName = "RAKUTEN_PUSH_SDK"

        private fun createFirebaseMessaging(context: Context, gcmSenderId: String): FirebaseMessaging {
            val builder = FirebaseOptions.Builder()
                .setGcmSenderId(gcmSenderId)

            // With no FirebaseApp yet, the SDK's options become the unnamed default app; otherwise
            // a second, named app is added beside the host's apps.
            val app: FirebaseApp = if (FirebaseApp.getApps(context).isEmpty()) {
                // Firebase is not initialized. We can just create a static one.
                builder.setApplicationId(context.packageName)
                    .setApiKey("none")

                // Without a name this creates the default app, using the package name as
                // application id.
                FirebaseApp.initializeApp(context, builder.build())
            } else {
                // Firebase is already initialized.
                // Copy important params to ensure push SDK uses the same as host app.
                val srcOptions = FirebaseApp.getApps(context)[0].options
                // Takes the application id, project id and API key from the first registered app,
                // so the SDK works in the host's Firebase project while using its own sender id.
                builder.setApplicationId(srcOptions.applicationId)
                    .setProjectId(srcOptions.projectId)
                    .setApiKey(srcOptions.apiKey)

                // Firebase rejects a second app with the same name, so this branch can succeed
                // only once per process for a given firebaseAppName.
                FirebaseApp.initializeApp(context, builder.build(), firebaseAppName)
            }

            // Uses FirebaseMessaging's default instance when the app returns no FirebaseMessaging
            // component.
            return app.get(FirebaseMessaging::class.java) ?: FirebaseMessaging.getInstance()
        }
    }

    /**
     * A null mockTarget gives a new PushDeviceTarget, and each manager gets its own OkHttpClient.
     */
    constructor(
        context: Context,
        pnpClientId: String,
        pnpClientSecret: String,
        raeDomain: String,
        gcmSenderId: String,
        apicDomain: String,
        mockTarget: PushDeviceTarget?
    ) : this(context, pnpClientId, pnpClientSecret, raeDomain, gcmSenderId, apicDomain,
        createFirebaseMessaging(context, gcmSenderId),
        mockTarget ?: PushDeviceTarget(),
        OkHttpClient.Builder().build())

    override fun setApiType(apiType: PushManagerAPIType) {
        this.apiType = apiType
        // The when covers both enum values with no else, so adding an API type fails to compile
        // until it is mapped to a client key here.
        client.setSelectedClient(when (apiType) {
            PushManagerAPIType.PushManagerAPITypeAPIC -> "apic"
            PushManagerAPIType.PushManagerAPITypeRAE -> "rae"
        })
    }

    // An invalid access token is replaced by a new one, which completionBlock repeats the call
    // with; the error reaches the error listener only when no new token comes.
    private fun handleError(
        exception: Exception,
        completionBlock: (String?) -> Unit,
        errorListener: ((Exception) -> Unit)? = null
    ) {
        // An exception with a null message is dropped: no token refresh and no call to
        // errorListener.
        val message = exception.message
        if (message != null) {
            val parts = message.split(",").toTypedArray()
            // Only an "access token" error whose second comma-separated part has "invalid_token"
            // asks for a new token. For example, "access token failed, invalid_token" does, while
            // "access token failed" alone is passed on. A message with no comma has a single
            // part, so parts[1] is only read after the size check.
            if (parts[0].contains("access token") && parts.size > 1 && parts[1].contains("invalid_token")) {
                // If the refresh fails, the listener gets the original exception, not the refresh
                // error.
                client.refreshAccessToken(completionBlock) { errorListener?.invoke(exception) }
            } else {
                errorListener?.invoke(exception)
            }
        }
    }

    /**
     * Unlike the calls below, this one has no token-refresh retry, so failures go straight to
     * failureCompletionListener.
     */
    override fun registerPush(
        pushAPIParameters: PushAPIParameters,
        successCompletionListener: ((String) -> Unit)?,
        failureCompletionListener: ((Exception) -> Unit)?
    ): Future<String> = client.fetchAccessToken(pushAPIParameters, successCompletionListener, failureCompletionListener)

    /**
     * Recurses with the refreshed token; if the repeated call fails, its error goes through
     * handleError again.
     */
    override fun register(
        token: String,
        listener: ((String) -> Unit)?,
        errorListener: ((Exception?) -> Unit)?
    ): Future<String> = client.registerDevice(token, listener) { exception ->
        handleError(exception, { newToken ->
            if (newToken != null)
                register(newToken, listener, errorListener)
        }, errorListener)
    }

    override fun register(
        token: String,
        userId: String?,
        options: Map<String, Any>?,
        listener: ((String) -> Unit)?,
        errorListener: ((Exception?) -> Unit)?
    ): Future<String> {
        logger.debug("Registering for push notifications")
        // The error callback may get null; only a non-null exception starts the refresh-and-retry
        // path.
        return client.setTags(token, userId, options, listener) { e ->
            if(e != null)
                handleError(e, { newToken ->
                    if (newToken != null)
                        register(newToken, userId, options, listener, errorListener)
                }, errorListener)
        }
    }

    override fun unregister(
        token: String,
        listener: (() -> Unit)?,
        errorListener: ((Exception?) -> Unit)?
    ): Future<Void> {
        logger.debug("Un-registering for push notifications")
        // Same retry shape as register: on a new token the whole unregister is repeated with the
        // same listeners.
        return client.unregisterDevice(token, listener) { e ->
            if(e != null)
                handleError(e, { newToken ->
                    if (newToken != null)
                        unregister(newToken, listener, errorListener)
                }, errorListener)
        }
    }

    override fun getPushedHistory(
        token: String,
        limit: Int?,
        page: Int?,
        pushType: String?,
        registerDateStart: Date?,
        registerDateEnd: Date?,
        listener: ((List<HistoryData>?) -> Unit)?,
        errorListener: ((Exception?) -> Unit)?
    ): Future<List<HistoryData>> = client.getHistory(
        token,
        limit,
        page,
        pushType,
        registerDateStart,
        registerDateEnd,
        listener
    ) { e ->
        if(e != null)
            // The retry reuses every original filter (limit, page, push type, date range), so only
            // the token changes.
            handleError(e, { newToken ->
                if (newToken != null)
                    getPushedHistory(newToken, limit, page, pushType, registerDateStart, registerDateEnd, listener, errorListener)
            }, errorListener)
    }

    override fun setRead(
        token: String,
        requestId: String?,
        pushType: String?,
        registerDateStart: Date?,
        registerDateEnd: Date?,
        listener: (() -> Unit)?,
        errorListener: ((Exception?) -> Unit)?
    ): Future<Void> = client.deleteHistory(
        token,
        requestId,
        pushType,
        registerDateStart,
        registerDateEnd,
        listener
    ) { e ->
        if(e != null)
            handleError(e, { newToken ->
                if (newToken != null)
                    setRead(newToken, requestId, pushType, registerDateStart, registerDateEnd, listener, errorListener)
            }, errorListener)
    }

    override fun setRegistrationRequestsOptimization(optimizeRegistrationRequests: Boolean) {
        client.setRegistrationRequestsOptimization(optimizeRegistrationRequests)
    }

    override fun updateCredentials(pnpClientSecret: String, domain: String) {
        client.initPnpClient(pnpClientSecret, domain)
    }

    override fun syncOptInOptOut() {
        // When optimization is off, the call does nothing.
        if (client.optimizeRegistrationRequests) {
            logger.debug("${Thread.currentThread()} : syncOptInOptOut() called...")
            if (client.areNotificationsEnabled()) {
                // Skips registering while a register request is still running or the token is
                // already registered, so repeated syncs send no duplicate requests.
                if (!client.isRegisterInProgress() && !isRegistered()) {
                    tryToRegister()
                }
            } else {
                // Unregisters only when notifications are disabled, no unregister is running and
                // the device is still registered.
                if (!client.isUnregisterInProgress() && isRegistered()) {
                    tryToUnregister()
                }
            }
        }
    }

    /**
     * Registered means the client reports its registered token as the current one.
     */
    private fun isRegistered(): Boolean = client.isRegisteredTokenCurrent()

    private fun tryToRegister() {
        client.autoRegister { onSuccess: Boolean, exception: Exception? ->
            if (onSuccess) {
                logger.debug("${Thread.currentThread()} : syncOptInOptOut : Auto Registered")
            } else if (exception != null) {
                // No errorListener is passed here, so errors other than an invalid token end
                // silently. On a new token, the registration cache for it is cleared before the
                // register is tried again.
                handleError(exception, { token ->
                    if (token != null) {
                        client.clearRegistrationCache(token)
                        logger.errorWithCause(exception, "Retrying Auto register ...")
                        tryToRegister()
                    }
                })
            }
        }
    }

    private fun tryToUnregister() {
        client.autoUnregister { onSuccess: Boolean, exception: Exception? ->
            if (onSuccess) {
                logger.debug("${Thread.currentThread()} : syncOptInOptOut : Auto Unregistered")
            } else if (exception != null) {
                // Mirrors tryToRegister: clears the cache for the refreshed token and retries the
                // unregister, while other errors are dropped.
                handleError(exception, { token ->
                    if (token != null) {
                        client.clearRegistrationCache(token)
                        logger.errorWithCause(exception, "Retrying Auto unregister ...")
                        tryToUnregister()
                    }
                })
            }
        }
    }
}
