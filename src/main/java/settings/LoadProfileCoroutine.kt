package settings

import app.screens.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadProfileCoroutine(
    private val viewModel: UserProfile
) {

    suspend fun load(): Any? {
        // Like LoadPointsCoroutine, the fetch runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            viewModel.repository.fetchProfile()
        }
    }

}
