/*
 * Coordinates the app's member login state around an authentication SDK. initialize registers a
 * lifecycle hook and a session-revocation callback, then collects the SDK's auth status flow and
 * dispatches to onLoggedIn or onLoggedOut. Those handlers, logout and openAuthenticatedActivity
 * all run under one shared Mutex, so login setup, logout teardown and login-screen launches do not
 * interleave. The showReLoginDialog flag is raised on revocation and ties the callback, the
 * lifecycle hook and the dialog together: each resumed activity shows a re-login dialog until the
 * user confirms it or is found logged in again. Helpers also feed a legacy stored credential into
 * the login screen and fetch the member profile.
 */
package com.valvilio.shopping.memberservice

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.authentication.SecureLoginService
import com.valvilio.authentication.membership.MembershipService
import com.valvilio.authentication.membership.models.MemberProfileResponse
import com.valvilio.authentication.sdk.AuthStatus
import com.valvilio.authentication.sdk.AuthenticationManager
import com.valvilio.authentication.sdk.IdSdkAuthenticationService
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.authentication.sdk.LoginSdkInput
import com.valvilio.authentication.sdk.WebToken
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.applaunch.SplashActivity
import app.cart.CartBadge
import com.valvilio.shopping.cart.CartBadgeManager
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.FirebaseChatManager
import com.valvilio.shopping.common.CookieUtils
import com.valvilio.shopping.common.UrlConfig
import com.valvilio.shopping.common.WebViewUtils
import com.valvilio.shopping.common.androtils.getAppUserAgent
import shop.navigation.NavigableActivity
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.valvilio.shopping.common.tracking.GATrackingService
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.guest.GuestCookieManager
import com.valvilio.shopping.home.HomeActivity
import app.notification.NotificationIconManager
import com.valvilio.shopping.notification.PushNotificationManager
import com.valvilio.tech.mobile.analytics.AnalyticsManager
import com.valvilio.rakutenapi.APIEnvConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.JvmStatic

/**
 * A single process-wide object, so the mutex, the flag and the lifecycle dialog are shared by
 * every activity.
 */
@StabilityInferred(parameters = 0)
object LoginService {

    private val className = LoginService::class.simpleName
    /**
     * Shared by logout, onLoggedIn, onLoggedOut and openAuthenticatedActivity; a kotlinx Mutex is
     * not reentrant, so none of these may call another of them directly while holding it.
     */
    private val mutex = Mutex()

    /**
     * SharedPreferences key written by setLegacyCredentialMigrated and read by
     * isLegacyCredentialMigrated; an absent key reads as false.
     */
    private const val PREF_LEGACY_CREDENTIAL_MIGRATED = "legacy_credential_migrated"

    /**
     * Set when the session is revoked.
     * A re-login dialog is shown on each resumed activity until the user
     * logs in again or confirms the dialog.
     */
    var showReLoginDialog = false
        private set

    /**
     * Lifecycle callbacks are registered only when the context is an Application; any other
     * Context still sets up TokenManager and the status collector, but no per-activity dialog
     * appears.
     */
    fun initialize(context: Context, isStaging: Boolean) {
        if (context is Application) {
            context.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        }
        // The lambda raises the flag first so lifecycle callbacks and openAuthenticatedActivity
        // see it at once, logs out and records the event in the background, then shows the dialog
        // on the current top activity unless that is the splash screen.
        TokenManager.initialize(context, isStaging) {
            showReLoginDialog = true
            GlobalScope.launch {
                logout()
                FirebaseCrashlytics.getInstance().recordException(Exception("Session revoked"))
            }
            App.get().activityMonitor.topActivity?.let {
                if (it !is SplashActivity) {
                    createShowSessionRevokeDialog(it).show()
                }
            }
        }

        // Collection runs on GlobalScope, so it is not tied to any activity; only LOGGED_OUT and
        // LOGGED_IN start work, any other status is ignored.
        GlobalScope.launch {
            AuthenticationManager.instance.authStatusFlow.collect { status ->
                Log.d(className, "Auth status: $status")
                when (status) {
                    AuthStatus.LOGGED_OUT -> onLoggedOut()
                    AuthStatus.LOGGED_IN -> onLoggedIn()
                    else -> {/*no-op*/}
                }
            }
        }
    }

    /** To check login status from non-suspend function */
    @JvmStatic
    fun isLoggedIn(): Boolean {
            // Lazily initializes if nothing has done so yet, so this is safe to call before
            // Application setup finishes.
            if (!AuthenticationManager.isInitialized()) {
                initialize(App.get().context, APIEnvConfig.useStaging)
            }
            // Reads the SDK value without waiting for the mutex, so it can report the new state
            // before onLoggedIn or onLoggedOut has finished.
            return AuthenticationManager.instance.isLoggedIn
        }

    /**
     * Same lazy initialization as isLoggedIn; the returned flow maps every status other than
     * LOGGED_IN, not only LOGGED_OUT, to false.
     */
    fun isLoggedInFlow(): Flow<Boolean> {
        if (!AuthenticationManager.isInitialized()) {
            initialize(App.get().context, APIEnvConfig.useStaging)
        }
        return AuthenticationManager.instance.authStatusFlow.map { authStatus ->
            authStatus == AuthStatus.LOGGED_IN
        }
    }

    /**
     * Runs on the main thread under the mutex, so it waits for any login or logout handling in
     * progress. Logged in: starts completeIntent if given. Otherwise, with no pending re-login
     * dialog, starts the SDK login screen carrying both intents. While showReLoginDialog is true
     * it starts nothing and leaves the dialog to drive re-login.
     */
    @JvmStatic
    fun openAuthenticatedActivity(launchingActivity: Activity, completeIntent: Intent? = null, cancelIntent: Intent? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            mutex.withLock {
                if (AuthenticationManager.instance.authStatus == AuthStatus.LOGGED_IN) {
                    completeIntent?.let { launchingActivity.startActivity(it) }
                } else if (!showReLoginDialog) {
                    val intent = IdSdkAuthenticationService.createLoginIntent(launchingActivity, completeIntent,
                        cancelIntent, UrlConfig.webInitDomain)
                    launchingActivity.startActivity(intent)
                }
            }
        }
    }

    /**
     * Checks whether a legacy credential is stored on the device.
     * A blank user name or password removes the stored credential.
     */
    suspend fun hasLegacyCredential(): Boolean {
        // With no stored account this returns false without touching storage; removal happens only
        // when an account exists but its user name or password is null or blank.
        if (GMTokenManager.account == null) return false
        val userName: String? = GMTokenManager.getUserName()
        val password: String? = GMTokenManager.getPassword()
        Log.d(className, "hasLegacyCredential: $userName")
        if (userName.isNullOrBlank() || password.isNullOrBlank()) {
            // Suspends until the removal on IO has finished, because coroutineScope waits for its
            // child.
            removeLegacyCredential()
            return false
        }
        return true
    }

    /**
     * Check if the legacy credential is already migrated
     */
    fun isLegacyCredentialMigrated(): Boolean {
        return App.get().pref.getBoolean(PREF_LEGACY_CREDENTIAL_MIGRATED, false)
    }

    /**
     * Launches the login screen, pre-filled with the legacy user name and
     * password stored on the device when both are present.
     */
    suspend fun migrateLegacyCredential(loginActivityResultLauncher: ActivityResultLauncher<LoginSdkInput>) {
        // coroutineScope keeps the caller suspended until both the IO read and the nested Main
        // launch are done; the credentials are read off the main thread and the launcher is called
        // on Main.
        coroutineScope {
            launch(Dispatchers.IO) {
                Log.d(className, "migrateLegacyCredential")
                val userName: String? = GMTokenManager.getUserName()
                val password: String? = GMTokenManager.getPassword()

                launch(Dispatchers.Main) {
                    val mallUrl = UrlConfig.mallUrlWithScheme
                    // Falls back to an empty login form if either value is null; unlike
                    // hasLegacyCredential, blank strings are still passed through.
                    if (userName == null || password == null) {
                        loginActivityResultLauncher.launch(LoginSdkInput(webLoginUrl = mallUrl))
                    } else {
                        loginActivityResultLauncher.launch(
                            LoginSdkInput(userName, password, webLoginUrl = mallUrl),
                        )
                    }
                }
            }
        }
    }

    /**
     * Removes the legacy credential stored on the device
     */
    suspend fun removeLegacyCredential() {
        coroutineScope {
            launch(Dispatchers.IO) {
                Log.d(className, "removeLegacyCredential")
                GMTokenManager.removeAccount()
            }
        }
    }

    /**
     * Set legacy credential migrated flag
     */
    fun setLegacyCredentialMigrated() {
        // commit writes synchronously, so the flag is stored before this returns; its Boolean
        // result is ignored.
        val editor = App.get().pref.edit()
        editor.putBoolean(PREF_LEGACY_CREDENTIAL_MIGRATED, true)
        editor.commit()
    }

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        // Most recent dialog shown by onActivityResumed; pausing any activity dismisses it.
        var dialog: AlertDialog? = null
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        // Three cases: flag clear or the SDK login screen on top, so any dialog is closed; flag
        // set and still logged out, so a new dialog is built for this activity; flag set but
        // logged in again, so the flag is cleared. Example: after re-login the user returns to
        // HomeActivity, isLoggedIn is true, and the flag becomes false.
        override fun onActivityResumed(activity: Activity) {
            if (!showReLoginDialog || activity is IdSdkLoginActivity) {
                dialog?.dismiss()
            } else if (!AuthenticationManager.instance.isLoggedIn) {
                dialog = createShowSessionRevokeDialog(activity)
                dialog?.show()
            } else {
                showReLoginDialog = false
            }
        }

        // Dismissing on pause keeps the dialog from outliving its activity; the next resume builds
        // a new one if the flag is still set.
        override fun onActivityPaused(activity: Activity) {
            dialog?.dismiss()
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Each build logs an error page view, so every resume that shows the dialog is counted again.
     * The dialog is not cancelable, so the login button is the only way out.
     */
    private fun createShowSessionRevokeDialog(activity: Activity): AlertDialog {
        RATService.trackPageView(RATService.PageGroup.ERROR, "invalid-omni-session")
        return AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.invalid_session_message))
            .setCancelable(false)
            .setPositiveButton(activity.getString(R.string.login)) { dialogInterface: DialogInterface, i: Int ->
                onRevokeDialogConfirmed(activity, dialogInterface, i)
            }.create()
    }

    /**
     * The flag is cleared first, otherwise openAuthenticatedActivity would skip the login screen;
     * HomeActivity is the target both on completion and on cancel.
     */
    private fun onRevokeDialogConfirmed(activity: Activity, dialogInterface: DialogInterface, i: Int) {
        showReLoginDialog = false
        openAuthenticatedActivity(activity, createHomeIntent(activity), createHomeIntent(activity))
    }

    private fun createHomeIntent(activity: Activity): Intent {
        val homeIntent = Intent(activity, HomeActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity forward and drops the
        // activities above it instead of stacking a new one.
        homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        return homeIntent
    }

    /**
     * Acts only when not already logged out, so a repeated call is a no-op. Push cleanup is
     * awaited and the web sign-out is sent while the SDK still reports LOGGED_IN, because signOut
     * needs a token; the SDK logout then emits LOGGED_OUT, and onLoggedOut waits for this lock.
     */
    suspend fun logout() {
        mutex.withLock {
            if (AuthenticationManager.instance.authStatus != AuthStatus.LOGGED_OUT) {
                PushNotificationManager.prepareForAuthChange()
                PushNotificationManager.startLogoutCleanup()?.join()
                signOut()
                AuthenticationManager.instance.logout()
                return
            }
        }
    }

    /**
     * Session cookies are set first so later web calls carry them. Tracking and notification ids
     * are set only when member info has an encrypted id. The WebView cart migration, chat setup
     * and badge refresh follow, and pendingRefresh is set last, after the state it may reflect.
     */
    private suspend fun onLoggedIn() {
        mutex.withLock {
            CookieUtils.setSessionCookies()
            val memberInfo = MemberIdManager.runFetchMemberInfoJob()
            memberInfo?.encryptedMemberId?.let {
                GATrackingService.setUserId(it)
                NotificationIconManager.putUserId(it)
            }

            PushNotificationManager.prepareForAuthChange()
            PushNotificationManager.onMemberLoggedIn()
            PushNotificationManager.refreshAfterLogin()

            syncCartMigration()
            FirebaseChatManager.autoInitChat()

            CartBadge.refresh()

            NavigableActivity.pendingRefresh = true
        }
    }

    /**
     * Reverses onLoggedIn: the notification user id falls back to the guest mall UUID, guest
     * cookies are restored, and the member id and analytics user are cleared. signOut sends a
     * request here only if the status has already returned to LOGGED_IN.
     */
    private suspend fun onLoggedOut() {
        mutex.withLock {
            val mallUUID = GuestCookieManager.mallUUID
            NotificationIconManager.putUserId(mallUUID)
            PushNotificationManager.onMemberLoggedOut()
            signOut()
            GuestCookieManager.restoreGuestCookie(true)
            MemberIdManager.reset()
            AnalyticsManager.getInstance()?.setUserId(null)

            NavigableActivity.pendingRefresh = true
            FirebaseChatManager.firebaseLogout(ChatRole.MERCHANT)
            FirebaseChatManager.firebaseLogout(ChatRole.SHOPPER)
            // postValue because this coroutine need not be on the main thread.
            FirebaseChatManager.chatRolesInitialized.postValue(false)
            CartBadgeManager.clearBadge()
            App.get().userSession.resetSession()
            CartBadge.refresh()
        }
    }

    /**
     * Loads the cart migration endpoint in an invisible WebView after login
     */
    private suspend fun syncCartMigration() {
        getTokenAndLoadUrlOnInvisibleWebView("checkout/cart_migration")
    }

    suspend fun signOut() {
        getTokenAndLoadUrlOnInvisibleWebView("member/signout")
    }

    /**
     * Requests a token for the web init domain and loads the endpoint with it; nothing happens
     * unless the status is LOGGED_IN and a token comes back, and no error is reported otherwise.
     */
    private suspend fun getTokenAndLoadUrlOnInvisibleWebView(endPoint: String) {
        if (AuthenticationManager.instance.authStatus == AuthStatus.LOGGED_IN) {
            val accessToken = AuthenticationManager.instance.requestAccessToken(
                    null, WebToken(UrlConfig.webInitDomain))?.accessToken
            if (accessToken != null) {
                WebViewUtils.loadMallEndpointInWebView(endPoint, accessToken)
            }
        }
    }

    fun createMembershipService(isStaging: Boolean): MembershipService {
        // The API domain is read from remote config at call time, so a service built later may use
        // a different domain.
        return MembershipService(isStaging, RemoteConfigManager.getApicDomain())
    }

    suspend fun fetchMemberProfile(membershipService: MembershipService): MemberProfileResponse? {
        // Sends the app user agent, a fixed client name and a decrypted value chosen by
        // APIEnvConfig.useStaging, which is read here rather than taken from the flag the service
        // was built with.
        return membershipService.getMemberInfo(
            App.get().context.getAppUserAgent(),
            "twapp-android",
            SecureLoginService.decrypt(
                if (APIEnvConfig.useStaging
                ) "BV0HE/qieRkLIW0L7YCoWzmExkaCC47qfjxIH/bbwOnRtUczCa+8jpW5p/i+08wh"
                else "kyVkq0o1HATHXUfzTC1sqwNzYWKnDAydHOM3LQcMRGj1zygEDUwpVjkdSK/eSNcM",
            ),
        )
    }
}
