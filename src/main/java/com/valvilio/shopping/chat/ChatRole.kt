/*
 * Two chat roles, each fixing its tab order, sender type, uid and last-seen key strings, and a
 * tracking code.
 */
package com.valvilio.shopping.chat

enum class ChatRole(
    val tabDisplayOrder: Int,
    val senderType: SenderType,
    val firestoreUidKey: String,
    val firestoreLastSeenTimeKey: String,
    val trackingValue: String
) {
    SHOPPER(1, SenderType.USER, "userId", "userLastSeenTime", "s"),
    MERCHANT(0, SenderType.SHOP, "shopUrl", "shopLastSeenTime", "m")
}
