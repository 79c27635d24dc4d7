package app.notification

/**
 * Holds a request code with its title, message and config.
 */
internal class PendingRequest(
  val code: Int,
  val title: String,
  val message: String?,
  val config: SafeContinuationHolder,
)
