/*
 * Shows a NetworkErrorHandler's dialog on the fragment's activity only when that activity is a
 * ShopCampaignActivity. Otherwise the error is dropped silently.
 */
package app.campaign.ui

import androidx.fragment.app.Fragment
import app.errordialog.NetworkErrorHandler
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity

internal class ErrorDialogHandler(private val fragment: Fragment) : (NetworkErrorHandler) -> Unit {
    override fun invoke(err: NetworkErrorHandler) {
        (fragment.activity as? ShopCampaignActivity)?.let { activity ->
            err.showErrorDialog(activity, activity.supportFragmentManager)
        }
    }
}
