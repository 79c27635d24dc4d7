/*
 * Sets up Firebase messaging and an ncClient from the push credentials, then forwards the
 * PushManager calls e, k, l and m to that client. Each call gets its own error callback, which
 * also holds this manager. syncOptInOptOut compares the system notification setting with
 * isRegistered and starts an automatic register or unregister to match. Failures pass through
 * handleInvalidTokenError, which filters errors by their message text.
 */
package push.pnp

import android.content.Context
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.tech.mobile.push.PushManager
import okhttp3.OkHttpClient
import java.util.Date
import java.util.concurrent.FutureTask

class RakutenPushManager(
    context: Context,
    pnpClientId: String,
    pnpClientSecret: String,
    raeDomain: String,
    gcmSenderId: String,
    apicDomain: String
) : PushManager() {

    /**
     * Exposed so AutoUnregisterCallback and RetryUnregisterCallback can use it.
     */
    val log: Logger2
    /**
     * Exposed so RetryUnregisterCallback can update its access token and call autoUnregister
     * again.
     */
    val client: ncClient

    init {
        val builder = FirebaseOptions.Builder().setGcmSenderId(gcmSenderId)
        // Both branches share the builder that already holds gcmSenderId, so the sender id always
        // comes from the constructor argument. The other credentials depend on the branch.
        val firebaseApp = if (FirebaseApp.getApps(context).isEmpty()) {
            // no Firebase app yet: initialize the default one with the sender id only
            FirebaseApp.initializeApp(
                context,
                builder.setApplicationId(context.packageName).setApiKey("none").build()
            )
        } else {
            // reuse the existing app's credentials under a separate app name
            val options = FirebaseApp.getApps(context)[0].options
            FirebaseApp.initializeApp(
                context,
                builder.setApplicationId(options.applicationId)
                    .setProjectId(options.projectId)
                    .setApiKey(options.apiKey)
                    .build(),
                "RAKUTEN_PUSH_SDK"
            )
        }
        // Falls back to the default FirebaseMessaging instance if the app returns none.
        val firebaseMessaging = firebaseApp.get(FirebaseMessaging::class.java) ?: FirebaseMessaging.getInstance()
        val pushDeviceTarget = PushDeviceTarget()
        val okHttpClient = OkHttpClient()
        log = Logger2(PushManager::class.java.simpleName)
        // The client receives every configuration value plus the messaging instance, target and
        // HTTP client built above. The manager's other methods work only through it.
        client = ncClient(
            context,
            pnpClientId,
            pnpClientSecret,
            raeDomain,
            apicDomain,
            gcmSenderId,
            firebaseMessaging,
            pushDeviceTarget,
            okHttpClient
        )
    }

    companion object {
        // Passes the error on unless its message reports an invalid access token.
        @JvmStatic
        fun handleInvalidTokenError(exception: Exception, fallbackApiCallHandler: ((Exception) -> Unit)?) {
            // A null message returns at once, so the fallback is never called. For example,
            // "access token expired, invalid_token" matches both checks and is dropped, while
            // "timeout, retry" fails the first check and reaches the fallback. A null fallback
            // makes this call do nothing.
            val message = exception.message ?: return
            val parts = message.split(",").toTypedArray()
            if ((!parts[0].contains("access token") || !parts[1].contains("invalid_token")) &&
                fallbackApiCallHandler != null
            ) {
                fallbackApiCallHandler.invoke(exception)
            }
        }
    }

    override fun e(
        token: String,
        page: Int?,
        onSuccess: (Any?) -> Unit,
        onError: ((Exception) -> Unit)?
    ): FutureTask<*> {
        // Each override wraps onError in a callback for that operation, built from the same
        // arguments and this manager. It then returns the client's FutureTask unchanged.
        val errorCallback = HistoryErrorCallback(onSuccess, onError, page, this)
        return client.e(token, page, onSuccess, errorCallback)
    }

    override fun k(
        token: String,
        userId: String?,
        onSuccess: (Any?) -> Unit,
        onError: ((Exception) -> Unit)?
    ): FutureTask<*> {
        log.d("Registering for push notifications")
        val errorCallback = RegisterErrorCallback(userId, onSuccess, onError, this)
        return client.k(token, userId, onSuccess, errorCallback)
    }

    override fun l(
        token: String,
        type: String?,
        status: String?,
        date: Date?,
        onSuccess: (Any?) -> Unit,
        onError: ((Exception) -> Unit)?
    ): FutureTask<*> {
        val errorCallback = UpdateStatusErrorCallback(type, status, date, onSuccess, onError, this)
        return client.l(token, type, status, date, onSuccess, errorCallback)
    }

    override fun m(
        token: String,
        onSuccess: () -> Unit,
        onError: ((Exception) -> Unit)?
    ): FutureTask<*> {
        log.d("Un-registering for push notifications")
        val errorCallback = UnregisterErrorCallback(onSuccess, onError, this)
        return client.m(token, onSuccess, errorCallback)
    }

    fun isRegistered(): Boolean {
        val client = this.client
        val lastRegisteredToken = client.getStoredString("fcm.last_registered_token")
        // Returns true only if the stored last-registered token is non-blank and equals the
        // current FCM token. For example, stored a with current a gives true, but once the current
        // token changes to b it gives false.
        return !lastRegisteredToken.isNullOrBlank() &&
            TextUtils.equals(
                client.getStoredString("fcm.last_registered_token"),
                client.getFcmToken(client.requireContext())
            )
    }

    fun syncOptInOptOut() {
        val client = this.client
        if (client.autoSyncEnabled) {
            log.d("${Thread.currentThread()} : syncOptInOptOut() called...")
            // If notifications are on and the app is not registered, autoRegister runs. If they
            // are off and it is still registered, autoUnregister runs. Any other combination, or a
            // set skip flag, changes nothing.
            if (NotificationManagerCompat.from(client.context).areNotificationsEnabled()) {
                if (!client.skipAutoRegister && !isRegistered()) {
                    autoRegister()
                    return
                }
            } else if (!client.skipAutoUnregister && isRegistered()) {
                client.autoUnregister(AutoUnregisterCallback(this))
            }
        }
    }

    fun autoRegister() {
        // Receives the outcome from the success and error callbacks. On failure it builds a retry
        // callback and filters the error with no fallback handler.
        val listener: (Boolean, Exception?) -> Unit = { isSuccess, exception ->
            if (isSuccess) {
                log.d("${Thread.currentThread()} : syncOptInOptOut : Auto Registered")
            } else if (exception != null) {
                RetryRegisterCallback(this, exception)
                handleInvalidTokenError(exception, null)
            }
        }
        val client = this.client
        // Nothing runs unless the client allows auto registration and already holds a registration
        // model.
        if (client.canAutoRegister()) {
            val registrationModel = client.registrationModel
            if (registrationModel != null) {
                client.log.d("${Thread.currentThread()} : Trying to Auto Register...")
                // Runs on the shared single background thread; the callbacks are delivered on the
                // main thread.
                BackgroundTasks.runInBackground(
                    AutoRegisterTask(client, registrationModel),
                    AutoRegisterSuccessCallback(client, registrationModel, listener),
                    AutoRegisterErrorCallback(client, listener)
                )
            }
        }
    }
}
