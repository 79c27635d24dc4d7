/*
 * Shows the network error dialog in the given activity. The message comes from the error for that
 * activity, the dialog uses the activity's support fragment manager, and no dismiss listener is
 * passed.
 */
package addon.subitemlisting.ui

import androidx.fragment.app.FragmentActivity
import app.errordialog.NetworkErrorHandler

// Adapter: (FragmentActivity, NetworkErrorHandler) -> Unit
class ErrorDialogHandler : (FragmentActivity, NetworkErrorHandler) -> Unit {
    override fun invoke(activity: FragmentActivity, error: NetworkErrorHandler) {
        error.showErrorDialogWithListener(
            context = activity,
            fragmentManager = activity.supportFragmentManager,
            errorMessage = error.getErrorMessage(activity),
            dismissListener = null
        )
    }
}
