package app.screens

class HideLoadingHandler(private val viewModel: UserProfile) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // Runs whatever the outcome, so the loading state always clears once it is called.
        viewModel.isLoading.value = false
    }
}
