/*
 * Waits half a second without blocking, then runs RegistrationRetry for the path and token on the
 * IO dispatcher and suspends until that finishes.
 */
package app.bookmark2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedEndpointLoader(private val path: String, private val token: String) {

    suspend fun load() {
        delay(500)
        withContext(Dispatchers.IO) {
            RegistrationRetry(path, token).run()
        }

    }

}
