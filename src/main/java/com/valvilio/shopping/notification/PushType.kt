/*
 * Push categories matched against the payload's pushType string.
 */
package com.valvilio.shopping.notification

enum class PushType (val value: String) {
    UNKNOWN(""), CHAT_MSG_FROM_MERCHANT("chat_msgfromMerchant"),
    CHAT_MSG_FROM_SHOPPER("chat_msgfromShopper");

    companion object
}
