package r10.one.auth.internal.openid.authorization

import android.app.Activity
import android.os.Bundle

/**
 * Receives the authorization redirect (`<package>://localhost/oauth-callback`) from the browser and
 * hands it to the running [AuthorizationManagementActivity].
 */
class RedirectUriReceiverActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(AuthorizationManagementActivity.createResponseHandlingIntent(this, intent.data))
        finish()
    }
}
