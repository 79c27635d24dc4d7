package app.bookmark2

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import com.valvilio.shopping.R

/**
 * The app's error pages: one alert per kind of failure (no network, not found, service
 * unavailable, any other error).
 */
object ActivityDialogs {

    /**
     * Told when an error dialog closes.
     */
    interface DismissListener {
        fun onDismiss()
    }

    enum class ErrorPageType(private val titleId: Int, private val messageId: Int) {
        AA(R.string.generic_error_title_no_network, R.string.generic_error_description_no_network),
        BB(R.string.generic_error_title_404, R.string.generic_error_description_404),
        CC(R.string.generic_error_title_503, R.string.generic_error_description_5xx),
        DD(R.string.generic_error_title, R.string.generic_error_description);

        fun title(context: Context): String = context.getString(titleId)

        fun message(context: Context): String = context.getString(messageId, context.getString(R.string.app_name))

        companion object {
            /** The no-network page. */
            @JvmField
            val NO_NETWORK = AA
        }
    }

    /**
     * Shows the error page of [type] over the activity [context] belongs to; nothing is shown
     * without a running activity.
     */
    @JvmStatic
    fun show(context: Context, type: ErrorPageType) {
        var base: Context? = context
        while (base !is Activity && base is ContextWrapper) base = base.baseContext
        val activity = base as? Activity ?: return
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(type.title(activity))
            .setMessage(type.message(activity))
            .setCancelable(true)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    @JvmStatic
    fun showDialog(context: Context, type: ErrorPageType) = show(context, type)

    @JvmStatic
    fun showErrorDialog(context: Context, type: ErrorPageType) = show(context, type)

    @JvmStatic
    fun showErrorPage(context: Context, type: ErrorPageType) = show(context, type)

    @JvmStatic
    fun showErrorPage(fragment: Fragment, type: ErrorPageType) {
        fragment.context?.let { show(it, type) }
    }

    @JvmStatic
    fun open(context: Context, type: ErrorPageType) = show(context, type)
}
