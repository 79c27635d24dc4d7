/*
 * Resets the notification view when the transaction-terminated signal arrives as true. False and
 * null do nothing.
 */
package app.notification.ui

import com.valvilio.shopping.notification.list.NotificationListActivity

internal class ViewTypeHandler(private val activity: NotificationListActivity) :
    (Boolean?) -> Unit {

    override fun invoke(transactionTerminated: Boolean?) {
        if (transactionTerminated == true) {
            activity.run {
                // Merchant mode holds only when the view_type extra equals MERCHANT. A missing
                // intent or missing extras gives false.
                val showMerchant: Boolean = intent?.extras?.let { bundle ->
                    bundle["view_type"] == NotificationListActivity.NotificationType.MERCHANT
                } ?: false

                // Categories are emptied before the merchant selection is applied.
                viewModel.getCategories().value = emptyList()
                viewModel.setMerchantSelected(showMerchant)
            }
        }
    }
}
