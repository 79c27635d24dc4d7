/*
 * Holds the shared state and SharedPreferences helpers that PNP registrars use: the cached FCM
 * token, registration keys and token hashing. Subclasses must assign pnpCache, firebaseMessaging
 * and context before any helper runs. fetchToken fills "fcm.current_token" asynchronously through
 * the two fetch listener classes. isAlreadyRegistered compares stored values with the current
 * token, using the same hashing switch as maybeHashToken.
 */
package push.pnp

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.shopping.notification.HistoryResultCallback
import com.valvilio.tech.mobile.push.PushManager
import com.valvilio.tech.mobile.push.model.RegistrationModel

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.concurrent.FutureTask

import app.notification.RecordSource
import app.notification.RegisterSuccessHandler
import com.valvilio.tech.mobile.sdkutils.StringExtension as TokenHasher

abstract class PnpRegistrarBase {
    /**
     * Stops fetchToken from starting overlapping requests; FetchTokenCompleteListener clears it.
     */
    internal var isTokenFetchPending: Boolean = false
    protected lateinit var firebaseMessaging: FirebaseMessaging
    protected lateinit var pnpCache: SharedPreferences
    internal lateinit var context: Context
    var pnpClientId: String? = null
    var cachedRegistrationModel: RegistrationModel? = null
    /**
     * Defaults to true; PnpRegistrar replaces it with a cached value if one exists.
     */
    var optimizeRegRequests = true

    internal val logger = PushLogger(PushManager::class.java.simpleName)

    internal abstract fun registerDevice(
            token: String,
            userId: String?,
            onSuccess: RegisterSuccessHandler?,
            onFailure: RegisterFailureHandler?
    ): FutureTask<*>?

    internal abstract fun unregisterDevice(
            token: String,
            onSuccess: UnregisterSuccessHandler?,
            onFailure: UnregisterFailureHandler?
    ): FutureTask<*>?

    internal abstract fun sendEvent(
            token: String,
            appName: String?,
            eventType: String?,
            timeStamp: Date?,
            onSuccess: RecordSource?,
            onError: RecordFailureHandler?
    ): FutureTask<*>?

    abstract fun setBadgeCount(
            token: String,
            badgeCount: Int?,
            onSuccess: HistoryResultCallback?,
            onFailure: FetchPushHistoryFailureHandler?
    ): FutureTask<*>?

    internal fun putBoolean(key: String, value: Boolean) {
        pnpCache.edit().putBoolean(key, value).apply()
    }

    internal fun putString(key: String, value: String?) {
        // A null value removes the key, which is how clearRegistration erases entries. apply
        // updates the in-memory values at once and writes to disk later.
        pnpCache.edit()?.putString(key, value)?.apply()
    }

    internal fun getString(key: String): String? {
        return pnpCache.getString(key, null)
    }

    internal fun getBoolean(key: String): Boolean {
        // Absent keys read as false.
        return pnpCache.getBoolean(key, false)
    }

    fun getCurrentToken(): String {
        // Returns an empty string before the first successful fetch.
        return getString("fcm.current_token") ?: ""
    }

    fun isAlreadyRegistered(userId: String?, currentFcmToken: String, hashedToken: String?): Boolean {
        // TextUtils.equals treats two nulls as equal, so a null userId matches when no user id is
        // stored.
        val isUserId = TextUtils.equals(userId, getString("fcm.last_registered_user_id"))
        val isHashedToken = TextUtils.equals(hashedToken, maybeHashToken(currentFcmToken))
        return isUserId && isHashedToken
    }

    fun hashToken(registeredFcmToken: String): String? {
        // The digest input is "<pnpClientId>@android:<token>". A 32-byte SHA-256 digest in
        // URL-safe Base64 without padding is 43 characters long. Returns null if SHA-256 is
        // unavailable.
        return try {
            val sha = MessageDigest.getInstance("SHA-256")
            val signature = "$pnpClientId@android:$registeredFcmToken"
            val digest = sha.digest(TokenHasher.toBytes(signature))
            android.util.Base64.encodeToString(digest, android.util.Base64.NO_PADDING or
                    android.util.Base64.NO_WRAP or android.util.Base64.URL_SAFE)
        } catch (e: NoSuchAlgorithmException) {
            null
        }
    }

    protected fun maybeHashToken(token: String): String {
        // Whether a token is digested depends on "rat.is_hash_enabled", which saveRegistration and
        // clearRegistration both set to true.
        return if (getBoolean("rat.is_hash_enabled")) {
            TokenHasher.hash(token)
        } else token
    }

    /** Fetches the current FCM token and caches it */
    internal fun fetchToken() {
        // Returns at once while a fetch is in flight. The complete listener resets the flag
        // whatever the outcome, so a failed fetch leaves the previously cached token in place.
        if (isTokenFetchPending) return
        isTokenFetchPending = true
        firebaseMessaging.token.addOnSuccessListener(FetchTokenSuccessListener(this))
                .addOnCompleteListener(FetchTokenCompleteListener(this))
    }

    /**
     * Bundles the success and failure listeners for one sendEvent call.
     */
    internal data class PushCallback(val successListener: RecordSource?, val errorListener: RecordFailureHandler?)
}
