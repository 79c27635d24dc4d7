/*
 * Fills the entry activity's notification-type map with a staleness flag for shopper and merchant,
 * then sets its Compose content on the main thread.
 */
package app.notification

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.valvilio.shopping.notification.NotificationEntryActivity
import com.valvilio.shopping.notification.list.NotificationListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun NotificationEntryActivity.loadTypes() {
  notificationTypes
    .let { types ->
      NotificationIconManager.putEnterEntryListScreenTime2(System.currentTimeMillis())
      types[NotificationListActivity.NotificationType.SHOPPER] =
        NotificationIconManager.isShopperNotificationStale()
      types[NotificationListActivity.NotificationType.MERCHANT] =
        NotificationIconManager.isMerchantNotificationStale()

      // Views may only be touched on the main thread; this launch is not awaited, so loadTypes
      // returns before the content is set.
      lifecycleScope.launch(Dispatchers.Main) {
        // Compose view of the activity layout
        findViewById<ComposeView>(2131296533).setContent {
          Content()
        }
      }
    }
}
