package tw.com.valvilio.rakuemon.pocket

import android.app.Activity
import android.app.ProgressDialog
import tw.com.valvilio.rakuemon.utility.AssetUtils

/**
 * A waiting dialog over the given screen, showing a message until it is hidden.
 */
class ViewDialog(private val activity: Activity) {
    private val progressDialog: ProgressDialog = AssetUtils.getProgressDialog(activity)

    fun showDialog(message: String) {
        progressDialog.setMessage(message)
        if (!activity.isFinishing) {
            progressDialog.show()
        }
    }

    fun hideDialog() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }
}
