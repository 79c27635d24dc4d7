package com.valvilio.shopping.common

import android.app.Activity
import android.app.AlertDialog
import com.valvilio.shopping.R
import com.valvilio.shopping.common.network.GMServerError

// The dialog cannot be cancelled; its button finishes the activity.
private fun showErrorDialog(
    activity: Activity,
    title: String,
    body: String,
) {
    // Cancellation is off, so the only way out is OK, which finishes the activity.
    AlertDialog.Builder(activity).setTitle(title)
        .setMessage(body).setCancelable(false)
        .setPositiveButton(activity.getString(R.string.ok)) { _, _ ->
            activity.finish()
        }
        .create().show()
}

/**
 * Shows an error dialog with default title and message used for common application errors.
 *
 * @see getErrorTitle
 * @see getErrorMessage
 */
fun GMServerError.showServerError(
    activity: Activity,
    title: String? = null,
    body: String? = null,
) {
    // Explicit title and body win over the defaults; the !! throws if no title is given and the
    // default is null.
    val title: String = (title ?: getErrorTitle(activity))!!
    val body: String = (body ?: getErrorMessage(activity))!!
    showErrorDialog(activity, title, body)
}

/**
 * Shows a generic message that the application has encountered an unexpected error.
 */
fun showGenericError(activity: Activity) {
    // Dismissing this dialog also finishes the activity.
    val errorType = GMErrorUtils.GenericErrorType.DD
    showErrorDialog(
        activity,
        title = errorType.getTitle(activity),
        body = errorType.getBody(activity),
    )
}
