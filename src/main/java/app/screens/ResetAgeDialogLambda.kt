package app.screens

import app.dialogs.FragmentDialogs
import com.valvilio.shopping.App
import kotlinx.coroutines.CoroutineScope

class ResetAgeDialogLambda(viewModel: DialogStateViewModel) : suspend CoroutineScope.() -> Unit {
    private val viewModel: DialogStateViewModel = viewModel

    override suspend fun invoke(p1: CoroutineScope) {
        // The flag is set while holding the shared dialog lock; the saved-state update below
        // happens outside it.
        synchronized(FragmentDialogs.lock) {
            App.companion.setValue(true)
        }
        // Clears the saved age-confirmation flag so the dialog is not shown again after the flag
        // is reset.
        viewModel.savedState.c(false, "show_age_confirmation_dialog")
    }
}
