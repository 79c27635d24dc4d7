/*
 * Builds an AlertDialog whose title and message come from the fragment's argument Bundle, with
 * string resources used for any missing entry. When the dialog goes away, it tells an optional
 * listener that the caller assigns after construction.
 */
package app.errordialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.valvilio.shopping.R

class ErrorDialogFragment : DialogFragment() {

    // 自定義對話框關閉回調接口
    interface DismissListener {
        fun onDismissed()
    }

    // 對話框關閉時通知的監聽器
    @JvmField
    var dismissListener: DismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A fragment created without arguments throws here instead of showing the default texts.
        val args = arguments ?: throw IllegalStateException("Fragment $this does not have any arguments.")
        val title = args.getString("error_title") ?: getString(R.string.no_server_connect)
        val message = args.getString("error_message") ?: getString(R.string.no_server_connection)

        // With no attached context, the base DialogFragment dialog is returned in place of the
        // alert.
        val context = context ?: return super.onCreateDialog(savedInstanceState)

        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, DismissClickListener())
            .create()
    }

    // 當對話框關閉時回調
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is a plain field and is not stored in the arguments, so a fragment
        // recreated by the FragmentManager starts with none.
        dismissListener?.onDismissed() // 當對話框關閉時，觸發回調
    }
}
