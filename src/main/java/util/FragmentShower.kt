package util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows a dialog or bottom sheet on the given manager, tagged with its class name; does nothing
 * without a manager or once the manager has saved its state (showing then would throw).
 */
object FragmentShower {

    @JvmStatic
    fun show(dialog: DialogFragment, manager: FragmentManager?) {
        if (manager == null || manager.isStateSaved) return
        dialog.show(manager, dialog.javaClass.simpleName)
    }
}
