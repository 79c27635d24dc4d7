/*
 * Supplies the host activity's view model store; requireActivity throws when the fragment is
 * detached.
 */
package app.productdetail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class RequireActivityViewModelStore(
    val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
