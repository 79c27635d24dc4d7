/*
 * Wraps a continuation that awaits a String token, for passing elsewhere.
 */
package app.notification

import kotlin.coroutines.Continuation

internal class SafeContinuationHolder(val continuation: Continuation<String>)
