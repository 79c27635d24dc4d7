package app.campaign.ui

import app.errordialog.NetworkErrorHandler
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity

/**
 * Shows an error dialog when campaign loading fails and closes
 * the activity when the dialog is dismissed.
 */
internal class ShowLoadErrorHandler(private val activity: ShopCampaignActivity) : (Exception) -> Unit {
    /**
     * Every load failure ends in a dialog whose dismissal closes the activity.
     */
    override fun invoke(error: Exception) {
        val handler = NetworkErrorHandler(error)
        val fm = activity.supportFragmentManager
        handler.showErrorDialogWithListener(activity, fm, handler.getErrorMessage(activity), CloseActivityListener(activity))
    }
}
