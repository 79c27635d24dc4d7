package app.notification

/**
 * Record the current time as the newest notification time for the merchant or shopper type.
 */
internal suspend fun merchantRouting(merchantType: String?) {
    // Only the exact string "merchant" selects the merchant time; any other value, including
    // empty or none, updates the shopper time.
    if (merchantType == "merchant") {
        NotificationIconManager.instance.putMerchantNewestNotificationTime(System.currentTimeMillis())
    } else {
        NotificationIconManager.instance.putShopperNewestNotificationTime(System.currentTimeMillis())
    }
}
