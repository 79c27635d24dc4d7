/*
 * A NotificationBase subclass with no state, shared through the single empty instance in its
 * companion.
 */
package notification

class EmptyNotification : NotificationBase() {
    companion object {
        val empty = EmptyNotification()
    }
}
