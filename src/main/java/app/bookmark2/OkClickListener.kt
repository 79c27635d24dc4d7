package app.bookmark2

import android.app.Activity
import android.content.DialogInterface

/**
 * The OK button of an alert: closes the dialog while its activity is still showing.
 */
class OkClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (!activity.isFinishing) dialog?.dismiss()
    }
}
