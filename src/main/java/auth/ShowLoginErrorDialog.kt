/*
 * Function object that shows a non-cancelable error alert on the login activity. Its single button
 * is handled by LoginErrorClickListener.
 */
package auth

import android.app.AlertDialog
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.shopping.R

internal class ShowLoginErrorDialog(private val activity: IdSdkLoginActivity) : () -> Unit {
    override fun invoke() {
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.campaign_rid_error_dialog))
            .setCancelable(false)
            .setPositiveButton(activity.getString(R.string.authentication_cta_close), LoginErrorClickListener(activity))
            .show()
    }
}
