/*
 * Reacts to a login failure inside IdSdkLoginActivity. Guest, log and user-cancel errors just
 * cancel the login. Anything else shows a non-cancelable alert whose OK button finishes the
 * activity if it is not already finishing.
 */
package auth

import android.app.AlertDialog
import com.valvilio.authentication.sdk.AuthenticationException
import com.valvilio.authentication.sdk.AuthenticationLogException
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.shopping.R
import r10.one.auth.GuestLoginError
import r10.one.auth.UserCancelledError

@Suppress("Recycle")
internal class ShowLoginErrorAction(
    private val exception: Exception,
    private val activity: IdSdkLoginActivity
) : () -> Unit {
    override fun invoke() {
        // Handle error
        val exception = IdSdkLoginActivity.mapException(exception)
        // The mapped exception shadows the constructor field from here on; the listed types count
        // as cancellation, not errors.
        when (exception) {
            // Ignore user's canceling actions
            is GuestLoginError, is AuthenticationLogException, is UserCancelledError -> {
                IdSdkLoginActivity.cancelLogin(activity)
            }

            else -> {
                val dialog = AlertDialog.Builder(activity).setTitle(activity.getString(R.string.rakuten_id_sdk_error_page_title))
                var message = activity.getString(R.string.ichiba_error_message)
                // Maps the constructor's exception again via this.exception; a code exists only
                // when that mapping yields an AuthenticationException.
                val errorCode = (IdSdkLoginActivity.mapException(this.exception) as? AuthenticationException)?.getIdSdkErrorCode()
                // With a code, the message becomes the with-code string formatted from the base
                // message and the code.
                if (!errorCode.isNullOrBlank()) {
                    message = activity.getString(R.string.rakuten_id_sdk_error_with_code, message, errorCode)
                }
                dialog
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.ok)) { _, _ ->
                        if (!activity.isFinishing) activity.finish()
                    }
                    .show()
            }
        }
    }
}
