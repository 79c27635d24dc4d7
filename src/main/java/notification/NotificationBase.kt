package notification

/**
 * An entry of a notification list: a message, or the settings prompt placed among the messages.
 */
open class NotificationBase
