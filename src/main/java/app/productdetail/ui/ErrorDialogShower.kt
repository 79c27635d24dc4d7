/*
 * Shows a network error dialog on the given activity. It uses the handler's own message for that
 * activity, the activity's support fragment manager and no listener.
 */
package app.productdetail.ui

import androidx.fragment.app.FragmentActivity
import app.errordialog.NetworkErrorHandler

class ErrorDialogShower : Function2<FragmentActivity, NetworkErrorHandler, Unit> {
    override fun invoke(activity: FragmentActivity, err: NetworkErrorHandler) {
        val fragmentManager = activity.supportFragmentManager
        err.showErrorDialogWithListener(
            activity,
            fragmentManager,
            err.getErrorMessage(activity),
            null
        )
    }
}
