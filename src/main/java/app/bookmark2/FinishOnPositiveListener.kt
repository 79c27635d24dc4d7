package app.bookmark2

import android.content.DialogInterface

/**
 * The dialog's positive button goes through [listener].
 */
class FinishOnPositiveListener(private val listener: ActivityDialogs.DismissListener) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener.onDismiss()
    }
}
