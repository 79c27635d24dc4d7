package app.notification

/**
 * Holds an unregister attempt number and access token with the handler for it.
 */
internal class PendingEvent(
  val attempt: Int,
  val accessToken: String,
  val handler: UnregisterCallbackHolder,
)
