package auth

import android.app.Activity
import android.content.Intent
import com.valvilio.authentication.sdk.IdSdkAuthenticationService
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.shopping.App
import com.valvilio.shopping.common.UrlConfig
import com.valvilio.shopping.memberservice.LoginService

/**
 * Entry points the screens use to check the login state and open the SDK login screen.
 */
object LoginManager {

    @JvmStatic
    fun isLoggedIn(): Boolean = LoginService.isLoggedIn()

    /** True while the SDK login screen is the activity on top. */
    @JvmStatic
    val isLoginInProgress: Boolean
        get() = App.get().activityMonitor.topActivity is IdSdkLoginActivity

    /** Opens the login screen; [completeIntent] is started after a successful login. */
    @JvmStatic
    fun startLogin(activity: Activity, completeIntent: Intent?, requestCode: Int) {
        val loginIntent = IdSdkAuthenticationService.createLoginIntent(
            activity, completeIntent, null, UrlConfig.webInitDomain
        )
        activity.startActivityForResult(loginIntent, requestCode)
    }
}
