package app.notification

/**
 * Holds an event code and message with the handler for it.
 */
internal class PendingEvent(
  val code: Int,
  val message: String,
  val handler: UnregisterCallbackHolder,
)
