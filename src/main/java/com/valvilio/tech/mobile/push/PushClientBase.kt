/*
 * Keeps the push client's shared state: a private SharedPreferences file named after the app
 * package, the Firebase messaging handle and the client id, plus the abstract server operations
 * that subclasses implement. initialize must run first, because every other member reads lateinit
 * fields. fetchFcmToken caches the FCM token under "fcm.current_token", and fcmToken reads it
 * back. Registration checks compare that token, hashed when the hashing preference is on, with the
 * last registered token kept in the same file. fetchRpCookies links PushDeviceTarget's delayed
 * cookie fetch to a background re-check that may call registerDevice.
 */
package com.valvilio.tech.mobile.push

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.tech.mobile.push.model.HistoryData
import com.valvilio.tech.mobile.push.model.RegistrationModel
import com.valvilio.tech.mobile.sdkutils.StringExtension
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Future

/**
 * Contains base non-abstract operations for manipulating with Push SDK data.
 */
@Suppress("TooManyFunctions")
abstract class PushClientBase {

    data class PushCallback(
        val successListener: (() -> Unit)?,
        val errorListener: ((Exception) -> Unit)?
    )

    private lateinit var gcmSenderId: String
    private lateinit var firebaseMessaging: FirebaseMessaging
    private lateinit var pnpCache: SharedPreferences
    private lateinit var clientId: String
    private lateinit var context: Context
    private val logger = PushLogger(PushManager::class.java.simpleName)

    /**
     * Returns the FCM token for the application instance.
     */
    internal val fcmToken: String
        @Throws(IOException::class)
        get() {
            // Reads only the cached value written by fetchFcmToken, so before any token has been
            // fetched this yields an empty string rather than null.
            return getPrefString("fcm.current_token") ?: ""
        }

    /**
     * Guards fetchFcmToken so that a call made while a request is still in flight does nothing.
     */
    private var fetchingToken = false
    var optimizeRegistrationRequests = true
        internal set
    internal var registrationModel: RegistrationModel? = null

    /**
     * Must be called before any other member is used, otherwise the lateinit fields throw
     * UninitializedPropertyAccessException.
     */
    fun initialize(
        ctx: Context,
        firebaseMessaging: FirebaseMessaging,
        gcmSenderId: String,
        clientId: String
    ) {
        this.context = ctx
        // Every preference helper in this class reads and writes this one private file.
        pnpCache = ctx.getSharedPreferences("${ctx.packageName}.push", Context.MODE_PRIVATE)

        this.gcmSenderId = gcmSenderId
        this.firebaseMessaging = firebaseMessaging
        this.clientId = clientId

        // The key is checked first because a missing key reads as false, which would turn
        // optimization off instead of keeping the default true.
        if (hasPref("is_optimize_reg_requests")) {
            optimizeRegistrationRequests = getPrefBoolean("is_optimize_reg_requests")
        }
    }

    /**
     * Registers device with Push notification service.
     *
     * @param token : FCM Token.
     * @param listener : Success listener.
     * @param errorListener : Error listener.
     */
    abstract fun registerDevice(
        token: String,
        listener: ((String) -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): Future<String>

    /**
     * Initializes PNP SDK.
     */
    abstract fun initPnpClient(pnpClientSecret: String, domain: String)

    abstract fun setTags(
        token: String,
        userId: String?,
        options: Map<String, Any?>?,
        listener: ((String) -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): Future<String>

    abstract fun setRegistrationRequestsOptimization(optimizeRegistrationRequests: Boolean)

    abstract fun deleteHistory(
        token: String,
        requestId: String?,
        pushType: String?,
        registerDateStart: Date?,
        registerDateEnd: Date?,
        listener: (() -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): Future<Void>

    abstract fun getHistory(
        token: String,
        limit: Int?,
        page: Int?,
        pushType: String?,
        registerDateStart: Date?,
        registerDateEnd: Date?,
        listener: ((List<HistoryData>) -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): Future<List<HistoryData>>

    abstract fun unregisterDevice(
        token: String,
        listener: (() -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ): Future<Void>

    /*
    * Checks if user has enabled push notifications.
    *
    * @return `true` if the user has authorized; `false` otherwise.
    */
    fun areNotificationsEnabled(): Boolean {
        // Reflects the system's app-level notification setting, read through the context stored by
        // initialize.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun fetchFcmToken() {
        // The flag is reset in the complete listener, which runs after success or failure, so a
        // failed fetch does not block later calls; only a successful result is cached.
        if (!fetchingToken) {
            fetchingToken = true
            firebaseMessaging.token
                .addOnSuccessListener { token ->
                    putPrefString("fcm.current_token", token)
                }.addOnCompleteListener {
                    fetchingToken = false
                }
        }
    }

    // Initiates fetching RP cookie from the Analytics SDK and re-checks the device registration
    // once the cookie has been fetched.
    fun fetchRpCookies(pushDeviceTarget: PushDeviceTarget) {
        pushDeviceTarget.setRpCookieFetchListener(object : PushDeviceTarget.RpCookieFetchListener {
            override fun onFetchComplete(rpCookie: String?) {
                PushUtil.submitTask(
                    Callable {
                        val fcmToken = fcmToken
                        // A null cookie is written as well, and SharedPreferences treats putString
                        // with null as removing the key.
                        putPrefString("rat.last_registered_rp_cookie", rpCookie)
                        // The stored user id is passed as userId, so that half compares the stored
                        // value with itself. The result therefore rests on whether the stored last
                        // token equals the current token after optional hashing, and registration
                        // runs only when that holds and no cookie came back.
                        if (isSameRegistration(
                                getPrefString("fcm.last_registered_user_id"),
                                fcmToken,
                                getPrefString("fcm.last_registered_token")
                            ) && rpCookie == null
                        ) {
                            // No listeners are passed and the returned Future is not awaited here.
                            registerDevice(fcmToken, null, null)
                        }
                    },
                    {
                        logger.debug("Successfully checked device registration")
                    },
                    { e ->
                        logger.errorWithCause(e, "Error while checking registration")
                    }
                )
            }
        })

        pushDeviceTarget.fetchRpCookie()
    }

    fun putPrefString(
        key: String,
        value: String?
    ) {
        // apply updates the in-memory map at once and writes to disk asynchronously, so a
        // following getPrefString already sees the new value.
        pnpCache.edit()?.putString(key, value)?.apply()
    }

    fun getPrefString(key: String): String? {
        return pnpCache.getString(key, null)
    }

    fun putPrefBoolean(
        key: String,
        value: Boolean
    ) {
        pnpCache.edit().putBoolean(key, value).apply()
    }

    fun getPrefBoolean(key: String): Boolean {
        return pnpCache.getBoolean(key, false)
    }

    fun hashFcmToken(token: String): String {
        // With "rat.is_hash_enabled" unset or false the raw token is returned, so stored and
        // current tokens compare as plain strings.
        return if (getPrefBoolean("rat.is_hash_enabled")) StringExtension.hash(token) else token
    }

    fun getPreviousDeviceId(registeredFcmToken: String): String? {
        // When hashing is on, the id saved under "fcm.previous_device_id" is returned and the
        // given token is ignored.
        if (getPrefBoolean("rat.is_hash_enabled")) {
            return getPrefString("fcm.previous_device_id")
        }
        return previousDeviceId(registeredFcmToken)
    }

    fun hasPref(key: String): Boolean {
        return pnpCache.contains(key)
    }

    fun isSameRegistration(
        userId: String?,
        currentFcmToken: String,
        registeredFcmToken: String?
    ): Boolean {
        // TextUtils.equals treats two nulls as equal, so a null userId matches a missing stored
        // id. For example, with hashing off, a stored token "abc" and a current token "abc" pass
        // this check.
        return TextUtils.equals(userId, getPrefString("fcm.last_registered_user_id"))
                && TextUtils.equals(registeredFcmToken, hashFcmToken(currentFcmToken))
    }

    /**
     * Compute deviceId based on fcmToken.
     */
    fun previousDeviceId(registeredFcmToken: String, algo: String = "SHA-256"): String? {
        // Stays null if the algorithm is not available, and that null is what the caller receives.
        var deviceId: String? = null
        try {
            val digest = MessageDigest.getInstance(algo)
            // Hashes the text "<clientId>@android:<token>". With SHA-256 the 32-byte digest
            // encodes to 43 URL-safe Base64 characters, with no padding or line breaks.
            val hash = digest.digest(StringExtension.toBytes("$clientId@android:$registeredFcmToken"))
            deviceId = Base64.encodeToString(hash, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        } catch (ignored: NoSuchAlgorithmException) {
        }

        return deviceId
    }
}
