package app.campaign.ui

import app.errordialog.ErrorDialogFragment
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity

/**
 * Listener that closes the activity when the error dialog is dismissed.
 */
internal class CloseActivityListener(private val activity: ShopCampaignActivity) : ErrorDialogFragment.DismissListener {
    /**
     * Dismissing the dialog closes the whole activity, not only the dialog.
     */
    override fun onDismissed() {
        activity.finish()
    }
}
