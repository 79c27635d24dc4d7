/*
 * On invoke, suspends for 30 milliseconds and then calls retry on the owner.
 */
package auth

import kotlinx.coroutines.delay

inline class DelayedRetry(val owner: AuthManager) {
    suspend inline operator fun invoke() {
        delay(30)
        owner.retry()
    }
}
