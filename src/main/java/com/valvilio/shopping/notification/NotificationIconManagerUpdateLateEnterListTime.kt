/*
 * Calls the general list-entry time update first, then either the merchant or the shopper update,
 * depending on isMerchant.
 */
package com.valvilio.shopping.notification

suspend fun updateLateEnterListTime(isMerchant: Boolean) {
    NotificationIconManager.putLatestEnterListTime2()

    if (isMerchant) {
        NotificationIconManager.putMerchantLateEnterListTime2()
    } else {
        NotificationIconManager.putShopperLateEnterListTime2()
    }
}
