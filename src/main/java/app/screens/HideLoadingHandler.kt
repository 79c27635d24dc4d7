/*
 * Callback that clears the view model's loading flag, whatever result arrives.
 */
package app.screens

class HideLoadingHandler(private val viewModel: UserProfile) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        viewModel.isLoading.value = false
    }
}
