/*
 * Shows a network error dialog for a failed campaign list fetch and stops the refresh spinner.
 */
package app.campaign.ui

import app.errordialog.NetworkErrorHandler
import com.valvilio.shopping.campaigns.shop.ShopCampaignListFragment

/**
 * Handles fetch failure result and shows error dialog.
 */
internal class ShowDialogOnResult(private val fragment: ShopCampaignListFragment) : (NetworkErrorHandler) -> Unit {
    override fun invoke(errorHandler: NetworkErrorHandler) {
        // Skips the dialog when detached or its activity is finishing.
        if (fragment.activity != null && !fragment.activity!!.isFinishing) {
            fragment.activity?.let { errorHandler.buildErrorDialog(it).show() }
        }
        fragment.swipeLayout.isRefreshing = false
    }
}
