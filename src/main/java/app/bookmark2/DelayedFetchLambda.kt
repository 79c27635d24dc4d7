package app.bookmark2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Delay 500 ms, then run [RegistrationTracker] for [query] on the IO dispatcher. */
internal class DelayedFetchLambda(private val query: String) {
    /**
     * The scope parameter is not used here; withContext supplies its own scope, which is passed on
     * to RegistrationTracker.
     */
    suspend fun invoke(scope: CoroutineScope): Any? {
        delay(500)
        return withContext(Dispatchers.IO) { RegistrationTracker(query).invoke(this) }
    }
}
