package webview.urlloading

import android.content.Context
import android.content.DialogInterface
import android.content.Intent

/** The external-link dialog's confirm button: opens the link in the app that handles it. */
class IntentClickListener(
    private val context: Context,
    private val intent: Intent,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        context.startActivity(intent)
    }
}
