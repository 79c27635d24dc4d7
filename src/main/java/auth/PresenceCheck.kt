/*
 * Suspends through awaitFirstTrue on the owner's loginState, with each value used as its own
 * condition.
 */
package auth

import app.util2.awaitFirstTrue

inline class PresenceCheck(val owner: AuthManager) {
    suspend inline operator fun invoke() = awaitFirstTrue(owner.loginState) { it }
}
