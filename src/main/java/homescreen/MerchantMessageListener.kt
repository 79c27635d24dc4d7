package homescreen

import android.content.Intent
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.notification.list.NotificationListActivity

/**
 * Runs when the merchant message list asked for by a tapped merchant push has been published:
 * opens the merchant notification list with the push's extras.
 */
class MerchantMessageListener(
    val activity: HomeActivity,
    val notificationIntent: Intent,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(notificationIntent)
        intent.setClass(activity, NotificationListActivity::class.java)
        intent.putExtra("view_type", NotificationListActivity.NotificationType.MERCHANT)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivity(intent)
    }
}
