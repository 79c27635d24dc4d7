/*
 * Shows the DD info dialog with the fragment's context; requireContext throws if the fragment is
 * not attached.
 */
package app.search.jobs

import com.valvilio.shopping.search.result.SearchResultFragment
import kotlin.jvm.functions.Function0
import util.InfoDialogs

class OpenInfoDialogAction(
        private val fragment: SearchResultFragment
) : Function0<Unit> {

    override fun invoke() {
        val context = fragment.requireContext()
        InfoDialogs.show(context, InfoDialogs.Type.DD)
    }
}
