package app.bookmark2

import android.content.DialogInterface

/**
 * Cancelling the dialog goes through [listener], like its positive button.
 */
class FinishOnCancelListener(private val listener: ActivityDialogs.DismissListener) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        listener.onDismiss()
    }
}
