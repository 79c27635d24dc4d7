/*
 * Lists the four on/off combinations of notification and channel, plus UNKNOWN.
 */
package com.valvilio.shopping.notification

enum class NotificationChannelState {
    NOTIFICATION_ON_CHANNEL_ON,
    NOTIFICATION_OFF_CHANNEL_ON,
    NOTIFICATION_ON_CHANNEL_OFF,
    NOTIFICATION_OFF_CHANNEL_OFF,
    UNKNOWN
}
