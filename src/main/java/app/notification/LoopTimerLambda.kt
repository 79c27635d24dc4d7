/*
 * When invoked, passes the current time to NotificationIconManager as the latest list-entry time,
 * then as either the merchant or the shopper entry time.
 */
package app.notification

import kotlinx.coroutines.CoroutineScope

internal class LoopTimerLambda(
    private val isMerchant: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        // Each put reads the clock on its own, so the two stamps can differ slightly.
        NotificationIconManager.putLatestEnterListTime(System.currentTimeMillis())
        if (isMerchant) {
            NotificationIconManager.putMerchantNotificationListEntryTime(System.currentTimeMillis())
        } else {
            NotificationIconManager.putShopperNotificationListEntryTime(System.currentTimeMillis())
        }
    }
}
