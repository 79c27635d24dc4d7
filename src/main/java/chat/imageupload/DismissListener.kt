package chat.imageupload

import android.content.DialogInterface

/**
 * Closes the dialog it is set on.
 */
class DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
