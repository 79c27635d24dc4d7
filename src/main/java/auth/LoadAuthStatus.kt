/*
 * Callable use case that logs and then has the repository's auth service load its status.
 */
package auth

import android.util.Log

class LoadAuthStatus(
    private val repository: TokenRepository,
) {
    suspend operator fun invoke() {
        Log.d("Authentication", "loadAuthStatus GlobalScope")
        repository.service.loadAuthStatus()
    }
}
