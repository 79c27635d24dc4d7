package app.notification

/**
 * Holds a register attempt number with its access token, user id and config.
 */
internal class PendingRequest(
  val attempt: Int,
  val accessToken: String,
  val userId: String?,
  val config: SafeContinuationHolder,
)
