/*
 * Called with the rpCookie. A non-null cookie triggers sender.fetchNotificationHistory with the
 * stored count and callbacks. A null one does nothing, so neither callback is invoked.
 */
package push.pnp

import com.valvilio.shopping.notification.ErrorState
import com.valvilio.shopping.notification.HistoryResultCallback

/**
 * Requests the notification history once the rpCookie is available.
 */
class NotificationTextHandler(
    private val successCallback: HistoryResultCallback?,
    private val errorCallback: ErrorState?,
    private val count: Int?,
    private val sender: PushManager
) : (String?) -> Unit {
    override fun invoke(rpCookie: String?) {
        rpCookie?.let {
            sender.fetchNotificationHistory(
                rpCookie, this.count, this.successCallback, this.errorCallback
            )
        }
    }
}
