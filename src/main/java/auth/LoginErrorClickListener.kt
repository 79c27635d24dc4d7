package auth

import android.content.DialogInterface
import com.valvilio.authentication.sdk.IdSdkLoginActivity

/**
 * Close button of the login error dialog: ends the login screen.
 */
internal class LoginErrorClickListener(private val activity: IdSdkLoginActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
