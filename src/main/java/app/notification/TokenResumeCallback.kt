/*
 * Callback that resumes the waiting coroutine successfully with the token it receives.
 */
package app.notification

import kotlin.coroutines.Continuation

internal class TokenResumeCallback(private val continuation: Continuation<String>) : (String) -> Unit {
    override fun invoke(token: String) {
        continuation.resumeWith(Result.success(token))
    }
}
