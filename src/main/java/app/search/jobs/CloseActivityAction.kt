/*
 * Callback that opens the cart on the activity AppHelper resolves from the host, and does nothing
 * when none resolves.
 */
package app.search.jobs

import androidx.fragment.app.FragmentActivity
import app.bookmark2.AppHelper

class CloseActivityAction(
    private val hostActivity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        AppHelper.findActivity(hostActivity)?.let { AppHelper.openCart(it) }
    }
}
