/*
 * Result returned when a block finishes after its coroutine was cancelled.
 */
package app.result3

object Idle : ApiResult<Nothing>()
