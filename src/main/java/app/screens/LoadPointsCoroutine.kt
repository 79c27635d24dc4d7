/*
 * Suspends the caller while the view model's repository fetches points on the IO dispatcher.
 */
package app.screens

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPointsCoroutine(
    private val viewModel: UserProfile
) {

    suspend fun load(): Any? {
        return withContext(Dispatchers.IO) {
            viewModel.repository.fetchPoints()
        }
    }

}
