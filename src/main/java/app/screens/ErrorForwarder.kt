/*
 * Callback that publishes a received network error into the profile view model's error value.
 */
package app.screens

import app.errordialog.NetworkErrorHandler

class ErrorForwarder(
    private val viewModel: UserProfile
) : (NetworkErrorHandler) -> Unit  {

    override fun invoke(error: NetworkErrorHandler) {
        viewModel.error.value = error
    }
}
