package app.settings

import android.app.Activity
import android.content.Intent
import com.valvilio.shopping.App
import com.valvilio.shopping.memberservice.LoginService

/**
 * The member state the screens branch on (member cart, member token, bookmarks, history) and the
 * entry points that open the login screen. The work is LoginService's.
 *
 * The Int the launchers take is the default-argument mask the callers pass along: the cancel
 * intent is never given.
 */
object FeatureFlags {

    /** The staging flag the login SDK was set up with. */
    @JvmStatic
    var isStagingRDE = false
        private set

    @JvmStatic
    fun apply(app: App, isStaging: Boolean) {
        isStagingRDE = isStaging
        LoginService.initialize(app, isStaging)
    }

    @get:JvmName("isEnabledValue")
    val isEnabled: Boolean
        get() = LoginService.isLoggedIn()

    @JvmStatic
    fun isEnabled(): Boolean = LoginService.isLoggedIn()

    @JvmStatic
    fun isLoggedIn(): Boolean = LoginService.isLoggedIn()

    @JvmStatic
    fun isUserLoggedIn(): Boolean = LoginService.isLoggedIn()

    @JvmStatic
    fun isSignedIn(): Boolean = LoginService.isLoggedIn()

    @JvmStatic
    fun isMemberCartEnabled(): Boolean = LoginService.isLoggedIn()

    @JvmStatic
    fun isApiTokenFlagEnabled(): Boolean = LoginService.isLoggedIn()

    @JvmStatic
    fun isAccessTokenEnabled(): Boolean = LoginService.isLoggedIn()

    @JvmStatic
    fun isNotificationEnabled(): Boolean = LoginService.isLoggedIn()

    @JvmStatic
    fun isEnabledNotificationIconV2(): Boolean = LoginService.isLoggedIn()

    @JvmStatic
    fun shouldFinishOnBack(): Boolean = LoginService.isLoggedIn()

    /** Logs the member out (push cleanup first); a no-op when already logged out. */
    suspend fun load() = LoginService.logout()

    suspend fun refresh() = LoginService.logout()

    /** Starts [completeIntent] when logged in, else the login screen that starts it afterwards. */
    @JvmStatic
    fun launchLogin(activity: Activity, completeIntent: Intent?, mask: Int) =
        LoginService.openAuthenticatedActivity(activity, completeIntent)

    @JvmStatic
    fun startLoginActivity(activity: Activity, completeIntent: Intent?, mask: Int) =
        LoginService.openAuthenticatedActivity(activity, completeIntent)

    @JvmStatic
    fun startForResult(activity: Activity, completeIntent: Intent?, mask: Int) =
        LoginService.openAuthenticatedActivity(activity, completeIntent)

    @JvmStatic
    fun startActivityForResult(activity: Activity, completeIntent: Intent?, mask: Int) =
        LoginService.openAuthenticatedActivity(activity, completeIntent)

    @JvmStatic
    fun handleIntent(activity: Activity, completeIntent: Intent?, mask: Int) =
        LoginService.openAuthenticatedActivity(activity, completeIntent)

    @JvmStatic
    fun launchForResult(activity: Activity, completeIntent: Intent?, cancelIntent: Intent?) =
        LoginService.openAuthenticatedActivity(activity, completeIntent, cancelIntent)
}
