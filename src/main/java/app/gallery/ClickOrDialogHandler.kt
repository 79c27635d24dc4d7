/*
 * Callable that picks its job by kind: with 0 it forwards the value to a string callback,
 * otherwise it shows the campaign load error dialog through an error handler.
 */
package app.gallery

import app.campaign.ui.BundleCampaignFragment
import app.errordialog.NetworkErrorHandler
import com.valvilio.shopping.R

class ClickOrDialogHandler(
    val target: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Both branches cast target and value to the types their kind expects, so a mismatched
            // pair throws ClassCastException.
            0 -> (target as (String) -> Unit).invoke(value as String)
            else -> {
                val fragment = target as BundleCampaignFragment
                val handler = value as NetworkErrorHandler?

                if (handler != null) {
                    // Nothing is shown when the handler is null or the fragment has no activity.
                    fragment.activity?.let { activity ->
                        val manager = activity.supportFragmentManager
                        handler.showErrorDialogWithListener(activity, manager, fragment.getString(R.string.campaign_load_error), null)
                    }
                }
            }
        }
    }
}
