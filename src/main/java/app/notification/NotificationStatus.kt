package app.notification

/**
 * The push setting's state as the settings and notification screens name it: the app's
 * notification switch paired with its channel's.
 */
typealias NotificationStatus = com.valvilio.shopping.notification.NotificationChannelState
