package app.ui

import androidx.fragment.app.Fragment
import app.errordialog.NetworkErrorHandler

/**
 * Base of the settings fragments: shows a failed request as the shared error dialog.
 */
open class BaseFragment : Fragment() {

    fun showError(error: NetworkErrorHandler) {
        val activity = activity ?: return
        error.showErrorDialog(activity, childFragmentManager)
    }
}
