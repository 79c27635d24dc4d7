/*
 * Shows a network error dialog for an incoming exception on the given activity, passing a
 * CloseActivityListener as the dialog listener.
 */
package app.campaign.ui

import app.errordialog.NetworkErrorHandler as CampaignError
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity

/**
 * Shows an error dialog for the received exception.
 */
internal class ErrorDialogCallback(
    private val activity: ShopCampaignActivity
) : Function1<Exception?, Unit> {
    override fun invoke(exception: Exception?) {
        // The exception must not be null; !! throws otherwise.
        val errorMessage = CampaignError(exception!!)
        errorMessage.showErrorDialogWithListener(
            activity,
            activity.supportFragmentManager,
            errorMessage.getErrorMessage(activity),
            CloseActivityListener(activity)
        )
    }
}
