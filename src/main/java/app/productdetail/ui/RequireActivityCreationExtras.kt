/*
 * Supplies the host activity's default view model creation extras; requireActivity throws if the
 * fragment is not attached.
 */
package app.productdetail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class RequireActivityCreationExtras(
    val fragment: Fragment,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
