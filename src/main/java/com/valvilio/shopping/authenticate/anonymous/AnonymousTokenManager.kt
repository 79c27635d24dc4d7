/*
 * Gets, caches and persists an OAuth access token for anonymous shoppers, and runs network
 * requests that need it. Callers go through ensureTokenJob, which starts at most one fetch job at
 * a time. The fetch reuses a stored token when its scopes match and it is still usable; otherwise
 * it requests a new one. The result lands in cachedToken and in encrypted preferences. A request
 * rejected with 401 or 403 marks the shared token invalid, so the next call fetches again.
 */
package com.valvilio.shopping.authenticate.anonymous

import android.content.SharedPreferences
import android.os.Looper
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.android.volley.AuthFailureError
import com.android.volley.toolbox.RequestFuture
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.shopping.App
import com.valvilio.shopping.common.async.BaseAsyncRequest
import com.valvilio.shopping.guest.GuestCookieManager
import java.sql.Timestamp
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import jp.co.valvilio.api.ichiba.io.IchibaTokenRequest
import jp.co.valvilio.api.ichiba.model.IchibaSession
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object AnonymousTokenManager {
    /**
     * The pending or last fetch job; only replaced inside the synchronized ensureTokenJob.
     */
    private var tokenJob: Job? = null
    /**
     * Set only by the fetch job's success callback; invalidateToken mutates this same instance,
     * since getToken hands it out.
     */
    private var cachedToken: Token? = null

    /**
     * Built once, when the object is first initialised, from the guest mall UUID.
     */
    val shopperId: String = "guest-${GuestCookieManager.mallUUID}"

    interface OnGetAnonymousTokenListener {
        fun onSuccess(token: String)

        /**
         * Empty default so listeners may ignore failures.
         */
        fun onError(error: Exception) {

        }
    }

    interface CallbackRequest<R> {
        @Throws(ExecutionException::class, InterruptedException::class)
        fun execute(token: String): R
    }

    fun clearStoredToken() {
        val pref = getPreferences()
        pref.edit().clear().apply()
    }

    fun getAnonymousToken(listener: OnGetAnonymousTokenListener) {
        GlobalScope.launch {
            // The completion handler runs once the fetch finishes, or at once if it already has,
            // and then reads the cached token rather than the job's result.
            ensureTokenJob()?.invokeOnCompletion {
                val token = getToken()?.accessToken
                // Any completion cause, such as a failure or cancellation, is reported as an error
                // even if an older token is cached.
                if (token.isNullOrEmpty() || it != null) {
                    listener.onError(Exception("Get token error"))
                } else {
                    listener.onSuccess(token)
                }
            }
        }
    }

    fun getToken(): Token? {
        val token = cachedToken
        // Expired or invalidated tokens are hidden, which makes ensureTokenJob start a new fetch.
        if (token == null || !token.isUsable()) {
            return null
        }
        "getToken $token"
        return cachedToken
    }

    @Throws(Exception::class)
    fun <T> execRequestWithAnonymousToken(request: ((token: String) -> T)): T {
        // Blocks the calling thread until a token is available and the request has returned.
        return runBlocking {
            val token = getAnonymousToken() ?: throw Exception("Get token failed")
            try {
                request("OAuth2 ${token.accessToken}")
            } catch (error: ExecutionException) {
                // Only Volley auth failures carry a status here; every other exception is rethrown
                // without touching the token.
                val statusCode = (error.cause as? AuthFailureError)
                    ?.networkResponse
                    ?.statusCode
                val is403 = statusCode != null && statusCode == 403
                val is401 = statusCode != null && statusCode == 401
                // A rejected token is kept but marked invalid so the next fetch replaces it
                if (is403 || is401) {
                    invalidateToken(token)
                }
                throw error
            }
        }

    }

    @Throws(ExecutionException::class, InterruptedException::class, Exception::class)
    fun <T> execRequestWithAnonymousTokenJ(request: CallbackRequest<T>): T {
        return execRequestWithAnonymousToken {
            request.execute(it)
        }
    }

    @Synchronized
    fun ensureTokenJob(): Job? {
        // Starts a new fetch only when no usable token is cached and no earlier fetch is still pending
        if (getToken() == null) {
            val job = tokenJob
            if (job == null || job.isCompleted) {
                // A completed job is replaced; an active one is shared, so concurrent callers wait
                // on the same fetch.
                tokenJob = fetchTokenJob()
            }
        }
        return tokenJob
    }

    private fun fetchTokenJob() = BaseAsyncRequest().performRequest<Token?>({
        val storedToken = readStoredToken()
        if (storedToken != null) {
            "initToken: $storedToken with scope ${storedToken.scope}, new scope is 90days@Access,gecp_cart,gecp_info,pnp_android_register,pnp_android_unregister,pnp_common_getunreadcount,pnp_common_pushedhistory,pnp_common_sethistorystatus"
            // Scopes are compared as sets, so "gecp_info,90days@Access,…" with the same members in
            // another order still matches and the stored token is reused.
            val currentScopeList = storedToken.scope.split(",").toSet()
            val newScopeList = "90days@Access,gecp_cart,gecp_info,pnp_android_register,pnp_android_unregister,pnp_common_getunreadcount,pnp_common_pushedhistory,pnp_common_sethistorystatus".split(",").toSet()
            "fetchTokenJob: $currentScopeList $newScopeList"
            if (newScopeList == currentScopeList && storedToken.isUsable()) {
                storedToken
            } else {
                // The old entry is wiped before the new token is requested, so a failed request
                // leaves nothing stored.
                clearStoredToken()
                // Waits at most 10 seconds; a timeout throws instead of returning null.
                requestFuture.get(10L, TimeUnit.SECONDS)?.toToken()
            }
        } else {
            requestFuture.get(10L, TimeUnit.SECONDS)?.toToken()
        }
    }, { rawToken ->
        "fetchTokenJob: call onSuccess $rawToken"
        // A null result also clears the in-memory cache, but only a non-null token is written to
        // storage.
        cachedToken = rawToken
        rawToken?.let { saveToken(it) }
    }, {
        "fetchTokenJob: call fail $it"
        FirebaseCrashlytics.getInstance().recordException(Exception("get anony token error"))
    })

    private fun invalidateToken(token: Token) {
        token.isValid = false
        saveToken(token)
    }

    /**
     * Each access builds and queues a fresh token request, so reading this property twice sends
     * two requests.
     */
    private val requestFuture: RequestFuture<IchibaSession>
        get() = run {
            val builder = IchibaTokenRequest.Builder()
            builder.setScope("90days@Access,gecp_cart,gecp_info,pnp_android_register,pnp_android_unregister,pnp_common_getunreadcount,pnp_common_pushedhistory,pnp_common_sethistorystatus")
            val future = RequestFuture.newFuture<IchibaSession>()
            // The same future serves as both success and error listener, so a failure surfaces
            // from get as an exception.
            builder.buildRequest(future, future)
                .addTo<IchibaTokenRequest>(App.get().queue)

            future
        }

    private fun readStoredToken(): Token? {
        val pref: SharedPreferences = getPreferences()

        val rawToken: String? = pref.getString("token", null)
        val scope: String? = pref.getString("scope", null)
        val expiredAt: Long = pref.getLong("expired", 0)
        val isValid: Boolean = pref.getBoolean("isValid", true)

        // A zero expiry, the default for a missing key, counts as no stored token; a missing
        // isValid flag reads as valid.
        return if (rawToken != null && scope != null && expiredAt != 0L)
            Token(
                accessToken = rawToken,
                expiredAt = Timestamp(expiredAt),
                scope = scope,
                isValid = isValid
            )
        else null
    }

    private fun saveToken(token: Token) {
        val editor = getPreferences().edit()
        editor.putString("token", token.accessToken)
        editor.putString("scope", token.scope)
        editor.putLong("expired", token.expiredAt.time)
        editor.putBoolean("isValid", token.isValid)
        // apply writes in the background, so the stored copy may briefly lag behind cachedToken.
        editor.apply()
    }

    private fun getPreferences(): SharedPreferences {
        // Gets or creates the AES-256-GCM master key in the Android keystore.
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

        // Opens the encrypted preferences again on every call, and they are never kept in a field.
        return EncryptedSharedPreferences.create(
            "anonymous_shared_prefs",
            masterKeyAlias,
            App.get().context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun getAnonymousToken(): Token? {
        return runBlocking {
            "getAnonymousToken() called ${Thread.currentThread()} main ${Looper.getMainLooper().thread}"
            // Joins an existing or newly started fetch; it returns null if the fetch failed or
            // produced no usable token.
            ensureTokenJob()?.join()
            getToken()
        }
    }
}
